/*
 * Validates a nickname from a dialog, then sends a rename or a create request for a sub-account of
 * user, each answered by its own callback. On code 0 that callback hides loadingLayout and
 * requests the sub-account list again. A second callback then refills accountList through the
 * shared CreatedListCallback.handleResponse, so both paths rebuild the list the same way. Non-zero
 * codes go to outer.prompt when it is set, and failures go to the base class handler unchanged.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.SubAccountBean;
import com.cytatec.game.bean.SubAccountInfoBean;
import com.cytatec.game.bean.UserBean;

import java.util.ArrayList;

/**
 * Click handler for the nickname dialog. isSubAccount decides which request is sent. When true,
 * the name of the given subAccount is edited through call k. When false, a new account is created
 * through createSubAccount. Both responses refresh accountList and adapter.
 */
final class NicknameClickListener implements View.OnClickListener {
    /**
     * Only its prompt field is read, by the callbacks when the server returns a non-zero code.
     */
    final Alwayshavefait_2 outer;
    final EditText nameInput;
    final boolean isSubAccount;
    /**
     * Supplies the user id and admin token for every request, including the list reloads in the
     * callbacks.
     */
    final UserBean user;
    /**
     * Read only on the rename path; the create path never touches it.
     */
    final SubAccountInfoBean.DataBean subAccount;
    /**
     * These callbacks hide it only after a code 0 response.
     */
    final LinearLayout loadingLayout;
    /**
     * Cleared and refilled in place by the list callbacks, which then call notifyDataSetChanged on
     * adapter.
     */
    final ArrayList accountList;
    final Alwayshavefait_2.SubAccountAdapter adapter;

    NicknameClickListener(
        Alwayshavefait_2 outer,
        EditText nameInput,
        boolean isSubAccount,
        UserBean user,
        SubAccountInfoBean.DataBean subAccount,
        LinearLayout loadingLayout,
        ArrayList accountList,
        Alwayshavefait_2.SubAccountAdapter adapter
    ) {
        // References are stored, not copied, so the text is read from nameInput at click time and
        // the callbacks change the caller's own list.
        this.outer = outer;
        this.nameInput = nameInput;
        this.isSubAccount = isSubAccount;
        this.user = user;
        this.subAccount = subAccount;
        this.loadingLayout = loadingLayout;
        this.accountList = accountList;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Empty input is rejected here with its own message, before either branch runs.
        if (TextUtils.isEmpty(this.nameInput.getText().toString())) {
            com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入正确的昵称");
            return;
        }
        if (this.isSubAccount) {
            // The name must be 2 to 6 UTF-16 chars long, both ends included. For example "ab"
            // passes, while "a" and a seven-character name fail.
            if (TextUtils.isEmpty(this.nameInput.getText().toString()) || this.nameInput.getText().toString().length() < 2 || this.nameInput.getText().toString().length() > 6) {
                // A name outside the range only shows a message; nothing is sent and no state
                // changes.
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入正确的小号昵称");
            } else {
                SubAccountInfoBean.DataBean selected;
                // subAccount must be non-null on this path. Its id is sent as a decimal string, so
                // 12 becomes "12".
                selected = this.subAccount;
                // The built request is passed to k, and RenameSubAccountCallback is attached to
                // what it returns; that callback keeps this listener to reach user, loadingLayout
                // and the list.
                com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().k(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(
                    this.user.getUserID(),
                    (selected.getId() + ""),
                    this.nameInput.getText().toString(),
                    this.user.getAdminToken()
                )).Nevergiveup(new RenameSubAccountCallback(this));
            }
        } else {
            // Same 2 to 6 character rule and message as the rename branch, so a one-letter name is
            // refused on both paths.
            if (TextUtils.isEmpty(this.nameInput.getText().toString()) || this.nameInput.getText().toString().length() < 2 || this.nameInput.getText().toString().length() > 6) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("请输入正确的小号昵称");
            } else {
                // Creation sends an empty id string, because no sub-account exists yet.
                com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().createSubAccount(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(this.user.getUserID(), "", this.nameInput.getText().toString(), this.user.getAdminToken())).Nevergiveup(new CreateSubAccountCallback(this));
            }
        }
    }

    static final class RenameSubAccountCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
        final NicknameClickListener listener;

        RenameSubAccountCallback(NicknameClickListener listener) {
            super();
            this.listener = listener;
        }

        /**
         * Handles the response to the nickname edit request. The result is cast to SimpleBean, so any
         * other type throws ClassCastException.
         */
        @Override
        public final void Nevergiveup(Object result) {
            handleResponse((SimpleBean) result);
        }

        /**
         * Code 0 hides the loading layer and reloads the account list with a new
         * request. Any other code shows the server message, but only when a prompt handler is set.
         */
        private void handleResponse(SimpleBean bean) {
            // Only code 0 counts as success; every other value takes the prompt branch.
            if (Integer.valueOf(bean.getCode()).intValue() == 0) {
                this.listener.loadingLayout.setVisibility(View.GONE);
                // The list request uses the same user id and token as the rename, and its reply
                // goes to RenamedListCallback.
                com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().subAccounts(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Astheyalwaysdo(this.listener.user.getUserID(), this.listener.user.getAdminToken())).Nevergiveup(new RenamedListCallback(this));
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("\u6635\u79f0\u4fee\u6539\u6210\u529f");
            } else if (this.listener.outer.prompt != null) {
                this.listener.outer.prompt.Nevergiveup("\u63d0\u793a", bean.getMsg());
            }
        }

        @Override
        public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
            // Failures go to the base handler as they are; this class does not hide loadingLayout
            // for them.
            super.Nevergiveup(failure, throwable);
        }
    }

    /** Refreshes the sub-account list after a rename, as CreatedListCallback does after a create. */
    static final class RenamedListCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
        final RenameSubAccountCallback parent;

        RenamedListCallback(RenameSubAccountCallback parent) {
            super();
            this.parent = parent;
        }

        @Override
        public final void Nevergiveup(Object result) {
            // A result of another type throws ClassCastException, while null passes the cast and
            // leaves the list unchanged.
            CreatedListCallback.handleResponse(this.parent.listener, (SubAccountInfoBean) result);
        }
    }

    /**
     * Handles the create reply; unlike the rename path, it shows the success message before hiding
     * the loading layer and reloading the list.
     */
    static final class CreateSubAccountCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
        final NicknameClickListener listener;

        CreateSubAccountCallback(NicknameClickListener listener) {
            super();
            this.listener = listener;
        }

        /**
         * Handles the response to the create request. Code 0 hides the loading layer and fetches the
         * list again through CreatedListCallback. Any other code shows the server message only
         * when a prompt handler exists.
         */
        @Override
        public final void Nevergiveup(Object result) {
            // Any result that is not a SubAccountBean throws ClassCastException here, before the
            // code is read.
            SubAccountBean bean = ((SubAccountBean) result);
            if (Integer.valueOf(bean.getCode()).intValue() == 0) {
                com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("\u521b\u5efa\u5c0f\u53f7\u6210\u529f");
                this.listener.loadingLayout.setVisibility(View.GONE);
                // The reloaded list goes to CreatedListCallback, whose static handleResponse the
                // rename path shares.
                com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().subAccounts(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Astheyalwaysdo(this.listener.user.getUserID(), this.listener.user.getAdminToken())).Nevergiveup(new CreatedListCallback(this));
            } else if (this.listener.outer.prompt != null) {
                this.listener.outer.prompt.Nevergiveup("\u63d0\u793a", bean.getMsg());
            }
        }

        @Override
        public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
            super.Nevergiveup(failure, throwable);
        }
    }

    static final class CreatedListCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
        final CreateSubAccountCallback parent;

        CreatedListCallback(CreateSubAccountCallback parent) {
            super();
            this.parent = parent;
        }

        @Override
        public final void Nevergiveup(Object result) {
            handleResponse(this.parent.listener, (SubAccountInfoBean) result);
        }

        /**
         * A null response leaves the list as it is. Otherwise the list is rebuilt from scratch, from
         * no rows when the data is null. The extra entry with id -1 is appended after the server data,
         * so it always ends up last.
         * RenamedListCallback refreshes the list this way after a rename.
         */
        static void handleResponse(NicknameClickListener listener, SubAccountInfoBean info) {
            if (info != null) {
                // Clearing first keeps old rows and the old add entry from piling up, so three
                // server rows give four entries with the add entry last.
                listener.accountList.clear();
                SubAccountInfoBean.DataBean addEntry = new SubAccountInfoBean.DataBean();
                addEntry.setId(-1);
                addEntry.setAccount("\u6dfb\u52a0");
                // With null data the rebuilt list holds only the add entry.
                if (info.getData() != null) {
                    listener.accountList.addAll(info.getData());
                }
                listener.accountList.add(addEntry);
                // A single notification after the list is complete, so the adapter redraws with
                // the add entry already in place.
                listener.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 failure, Throwable throwable) {
            // Failures go to the base handler, and the list keeps its current rows.
            super.Nevergiveup(failure, throwable);
        }
    }
}
