/*
 * Receives the user's choice from the privacy agreement dialog.
 */
package app.content.gen;

public interface PrivacyDialogListener {
    void onAgree();

    void onRefuse();
}
