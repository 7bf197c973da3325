package elririo.global.payment.view;

/**
 * Something FlipperLayout can show when it opens.
 */
public interface Showable {
	/**
	 * Takes no arguments, so an implementation already holds what it shows.
	 */
	void show();
}
