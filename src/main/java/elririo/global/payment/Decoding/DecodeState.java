package elririo.global.payment.Decoding;

/**
 * state of the decoder
 */
enum DecodeState {
	/**
	 * PREVIEW means a frame is being scanned, SUCCESS that a result is shown, and DONE that the
	 * handler was shut down.
	 */
	PREVIEW, SUCCESS, DONE
}
