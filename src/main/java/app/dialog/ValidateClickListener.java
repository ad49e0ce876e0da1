/*
 * Checks the winner claim form when the claim button is clicked. If every check passes, it
 * detaches the click listener and calls the dialog's submit callback.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ValidateClickListener implements View.OnClickListener {
    final SubmitWinnerDialog owner;

    ValidateClickListener(SubmitWinnerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CommonData.managerHelper.playBtnClick();

        boolean allValid = true;

        // a field check returning true stops the submission
        if (!owner.emailInput.getText().toString().trim().equalsIgnoreCase("") && !CommonData.isValidEmail(owner.emailInput.getText().toString().trim())) {
            owner.shake(owner.emailInput);
            allValid = false;
        } else if (owner.validateNotEmpty(owner.nameInput)) {
            allValid = false;
        } else if (owner.validateNotEmpty(owner.phoneInput)) {
            allValid = false;
        } else if (owner.validateNotEmpty(owner.emailInput)) {
            allValid = false;
        } else if (owner.validateNotEmpty(owner.addressInput)) {
            allValid = false;
        }

        if (allValid) {
            // The listener is removed first, so later clicks do nothing and onSubmit runs once.
            owner.claimButton.setOnClickListener(null);

            owner.callback.onSubmit();
        }

    }
}
