package com.torretro.cx_ckd.component.dialog.action;

/**
 * Abstract base with no members of its own; BoundDialogCallback accepts this type.
 */
public abstract class BaseAction implements Action {
}
