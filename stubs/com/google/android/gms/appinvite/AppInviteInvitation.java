package com.google.android.gms.appinvite;

import android.content.Intent;

/**
 * Stand-in for the Google app-invite service, which no registry serves in a form that links
 * here: the invitation is offered through the device's own send chooser.
 */
public final class AppInviteInvitation {

    /** The extra of a result intent that carries the ids of the invitations sent. */
    public static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.INVITATION_IDS";

    private AppInviteInvitation() {
    }

    /**
     * The ids the result intent carries; none when it carries none.
     */
    public static String[] getInvitationIds(int resultCode, Intent result) {
        String[] ids = result == null ? null : result.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return ids == null ? new String[0] : ids;
    }

    public static final class IntentBuilder {

        private final CharSequence title;
        private CharSequence message = "";

        public IntentBuilder(CharSequence title) {
            this.title = title;
        }

        public IntentBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Other platforms are not reached by the device's chooser, so the target is not used. */
        public IntentBuilder setOtherPlatformsTargetApplication(int targetPlatform, String clientId) {
            return this;
        }

        public Intent build() {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, message);
            return Intent.createChooser(send, title);
        }
    }
}
