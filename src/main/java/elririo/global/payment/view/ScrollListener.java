package elririo.global.payment.view;

/**
 * Told where a LazyScrollView is: at the top, in between, at the bottom.
 */
public interface ScrollListener {
	/**
	 * Reported only when scrollY is 0 and the content is taller than the view.
	 */
	void onTop();

	void onScrolling();

	void onBottom();
}
