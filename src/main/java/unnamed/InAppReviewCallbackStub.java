/*
 * Binder callback stub for the in-app review service that keeps the handler, the task source and a
 * named logger, and attaches itself under the service callback interface descriptor.
 */
package unnamed;

public final class InAppReviewCallbackStub extends BinderStub {
	public final ReviewHandler handler;
	public final TaskSource listener;
	public final Logger logger;

	public InAppReviewCallbackStub(final ReviewHandler reviewHandler, final TaskSource reviewListener) {
		super(((byte)4));
		Logger logger = new Logger("OnRequestInstallCallback");
		this.handler = reviewHandler;
		this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
		this.logger = logger;
		this.listener = reviewListener;
	}
}
