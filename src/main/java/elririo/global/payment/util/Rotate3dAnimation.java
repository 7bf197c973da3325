package elririo.global.payment.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through the centre point, with a depth that grows
 * (reverse) or shrinks over the turn, for the card flip.
 */
public class Rotate3dAnimation extends Animation {

	/** How far the view moves back at the end (or start) of the turn. */
	private static final float DEPTH_Z = 310.0f;

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final boolean reverse;
	/**
	 * Made in initialize, not in the constructor, so applyTransformation needs initialize to have
	 * run first.
	 */
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear in time: from 0 to 90 degrees at interpolatedTime 0.5 gives 45.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		Matrix matrix = t.getMatrix();
		// save and restore keep each frame's translate and rotate from adding up over the next
		// frames.
		camera.save();
		if (reverse) {
			// Reverse moves from depth 0 at the start to 310 at the end. Otherwise it runs from
			// 310 to 0.
			camera.translate(0.0f, 0.0f, DEPTH_Z * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, DEPTH_Z * (1.0f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Moves the centre to the origin before the turn and back after, so the view turns about
		// (centerX, centerY) and not its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
