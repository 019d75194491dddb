package app.comment;

import rd.Callbacks;

abstract class BaseCommentMessage implements Callbacks.Callback {}
