package elririo.global.payment.view;

/**
 * Type of the listener FlipperLayout holds (it calls nothing on it).
 */
public interface MarkerInterface {
}
