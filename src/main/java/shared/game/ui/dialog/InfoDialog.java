package shared.game.ui.dialog;

/**
 * Type of Dashboard.infoDialog; the screen declares the field and uses none of its members.
 */
public class InfoDialog {
}
