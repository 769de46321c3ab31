package unnamed;

public final class InAppReviewCallbackStub extends BinderStub {
	public final ReviewHandler handler;
	public final ReviewListener listener;
	public final Logger logger;

	public InAppReviewCallbackStub(final ReviewHandler reviewHandler, final ReviewListener reviewListener) {
		super(((byte)4));
		Logger logger = new Logger("OnRequestInstallCallback");
		this.handler = reviewHandler;
		this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
		this.logger = logger;
		this.listener = reviewListener;
	}
}
