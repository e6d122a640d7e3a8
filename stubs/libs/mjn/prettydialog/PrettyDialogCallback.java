/*
 * Stand-in for the dialog library's button callback.
 */
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}
