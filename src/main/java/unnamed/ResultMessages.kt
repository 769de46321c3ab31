package unnamed

import android.content.Context

// The results handler's names for the message with a learn-more link (SnackbarTask and its parts).

class ShowDialogRunnable(context: Context, text: String, action: LinkText, kind: Byte) : SnackbarTask(context, text, action, kind)

/**
 * Like the other classes here, this passes its arguments straight to its base.
 */
class LinkText(label: String, onClick: DialogAction) : SnackbarAction(label, onClick)

class DialogAction(context: Context, text: String, action: LearnMoreAction, kind: Byte) : LinkAction(context, text, action, kind)

class LearnMoreAction(context: Context, kind: Byte) : HostAction(context, kind)
