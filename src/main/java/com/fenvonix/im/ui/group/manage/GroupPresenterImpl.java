/*
 * Carries out group actions for several screens. It sends requests through GroupApiMethods and
 * UploadFileMethods, updates the local store through ModelImpl, acts on the chat connection
 * through SmackImpl, and posts EventCommon codes on EventBus. Each constructor fills one view
 * field. Requests receive that view plus a callback object that keeps a reference to this
 * presenter and reads its package-private fields to finish the work. Confirm dialogs route their
 * positive button to listener objects; the manager-cancel and transfer listeners call
 * setManagerRole and setCreatorRole.
 */
package com.fenvonix.im.ui.group.manage;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.R;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.http.apiMethods.GroupApiMethods;
import com.fenvonix.im.http.apiMethods.UploadFileMethods;
import com.fenvonix.im.model.ModelImpl;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.net.SmackImpl;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.ImageCompressUtils;
import com.fenvonix.im.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class GroupPresenterImpl implements GroupContract.GroupPresenter {
    /**
     * Obtained from ModelImpl.getInstance in every constructor and used directly by the callbacks.
     */
    ModelImpl model;

    Context context;
    GroupContract.GroupMemberView memberView;
    GroupContract.GroupDetailView detailView;
    GroupContract.ExitGroupView exitView;
    GroupContract.VerifyListView verifyView;
    GroupContract.MemberListView memberListView;
    GroupContract.SingleActionView managerView;

    /**
     * The context field has not been assigned at this point, so getInstance receives null, and
     * context stays null for this instance.
     */
    public GroupPresenterImpl() {
        model = ModelImpl.getInstance(context);
    }

    public GroupPresenterImpl(Context context, GroupContract.ExitGroupView view) {
        this.context = context;
        this.exitView = view;
        model = ModelImpl.getInstance(context);
    }

    public GroupPresenterImpl(GroupContract.GroupDetailView view, Context context) {
        this.detailView = view;
        this.context = context;
        model = ModelImpl.getInstance(context);
    }

    public GroupPresenterImpl(Context context, GroupContract.GroupMemberView memberView) {
        this.context = context;
        this.memberView = memberView;
        model = ModelImpl.getInstance(context);
    }

    public GroupPresenterImpl(Context context, GroupContract.MemberListView view) {
        this.context = context;
        this.memberListView = view;
        model = ModelImpl.getInstance(context);
    }

    public GroupPresenterImpl(Context context, GroupContract.SingleActionView view) {
        this.context = context;
        this.managerView = view;
        model = ModelImpl.getInstance(context);
    }

    public GroupPresenterImpl(Context context, GroupContract.VerifyListView view) {
        this.context = context;
        this.verifyView = view;
        model = ModelImpl.getInstance(context);
    }

    @Override
    public void changeGroupName(String gid, String groupName) {
        // The group is renamed locally, then code 127 is posted with the new name, followed by
        // code 120. No server request is made in this method.
        model.changeGroupName(gid, groupName);
        EventBus.getDefault().post(new EventCommon(127, groupName));
        EventBus.getDefault().post(new EventCommon(120));
    }

    @Override
    public void uploadGroupImage(final String gid, final String path) {
        // The compressed file is uploaded, not the original path. On success, UploadCallback sends
        // the URL to modifyGroupImg, and ModifyImgCallback then updates the view and the model.
        String imgPath = ImageCompressUtils.compress(context, path);
        UploadFileMethods.getInstance().uploadPicture(new File(imgPath), memberView,
                new UploadCallback(this, gid));
    }

    @Override
    public void changeNickname(String gid, String loginJid, final String nickname) {
        // The request sends getJidName of the login jid, while ChangeNicknameCallback keeps the
        // full login jid and the new nickname.
        String account = CommonUtils.getJidName(loginJid);
        GroupApiMethods.getInstance().changeNicknameInGroup(gid, account, nickname,
                memberView, new ChangeNicknameCallback(this, loginJid, nickname));
    }

    @Override
    public void loadGroupMembers(String groupJid) {
        // Same server request as loadMemberList, but the result is reported to memberView and
        // handled by MembersLoadCallback.
        GroupApiMethods.getInstance().getGroupMembers(groupJid, memberView,
                new MembersLoadCallback(this));
    }

    @Override
    public void loadMemberList(String gid) {
        // The result is reported to memberListView through EmptyMembersCallback.
        GroupApiMethods.getInstance().getGroupMembers(gid, memberListView,
                new EmptyMembersCallback(this));
    }

    @Override
    public void loadGroupDetail(final String gid) {
        // The login jid is read from AccountManager2 on every call. The result goes to
        // GroupInfoSaveCallback with detailView, which is null unless this presenter was built
        // with a GroupDetailView.
        String jid = AccountManager2.getInstance(context).getLoginJid();
        GroupApiMethods.getInstance().getGroupDetail(gid, jid, detailView,
                new GroupInfoSaveCallback(this));
    }

    @Override
    public void exitGroup(String gid, String jid) {
        // Sends gid exactly as given and reports to exitView. removeSelfFromGroup instead sends
        // getJidName(gid) and reports to memberView.
        GroupApiMethods.getInstance().exitGroup(gid, jid, exitView, new ExitGroupCallback(this, gid));
    }

    @Override
    public void showExitConfirm(final String jid, final String gid, final boolean imAdmin) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(imAdmin ? R.string.group_detail_delete_and_exit_msg :
                        R.
                                string.group_detail_dismiss_group)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new ConfirmDialogListener(this, imAdmin, jid, gid))
                .create();
        dialog.show();
        // The buttons are recoloured after show because AlertDialog creates them only when it is
        // shown; getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    }

    final void removeSelfFromGroup(String gid, String jid) {
        // Leaves the room through SmackImpl before asking the server to remove this jid.
        // ExitGroupEventCallback receives the full gid.
        SmackImpl.getInstance().leaveGroup(gid);
        GroupApiMethods.getInstance().exitGroup(CommonUtils.getJidName(gid), jid,
                memberView, new ExitGroupEventCallback(this, gid));
    }

    /**
     * Local teardown after an exit. It dismisses the room in SmackImpl, removes the group from the
     * model, posts code 121 with the jid, and calls onLoadStart if a memberView is attached.
     */
    final void onExitedGroup(String jid) {
        SmackImpl.getInstance().dismissGroup(jid);
        model.exitGroup(jid);
        EventBus.getDefault().post(new EventCommon(121, jid));
        if (memberView != null) {
            memberView.onLoadStart();
        }
    }

    @Override
    public void clearChatHistory(String jid) {
        model.clearChatHistory(jid);
    }

    @Override
    public void addGroupFromJson(JSONObject json) {
        // The group is stored from the JSON first, then codes 120 and 112 are posted.
        model.swapAddGroup(json);
        EventBus.getDefault().post(new EventCommon(120));
        EventBus.getDefault().post(new EventCommon(112));
        String jid = AccountManager2.getInstance(context).getLoginJid();
        // Keeps the text before the first "@", for example "abc@host" gives "abc". If there is no
        // "gid" key, getString returns null and split throws NullPointerException.
        String result = json.getString("gid").split("@")[0];
        GroupApiMethods.getInstance().getGroupDetail(result, jid, new GroupInfoRefreshCallback(this));
    }

    @Override
    public void autoJoinGroup(final String gid, List<String> jids, final BaseView
            view) {
        // For a list ["a","b"] this builds {"jids":[{"jid":"a"},{"jid":"b"}]}; an empty list gives
        // {"jids":[]}.
        JSONArray array = new JSONArray();
        for (String j : jids) {
            JSONObject object = new JSONObject();
            object.put("jid", j);
            array.add(object);
        }
        JSONObject object = new JSONObject();
        object.put("jids", array);
        String jidsArray = object.toJSONString();
        // The request uses getJidName(gid), but AutoJoinCallback keeps the full gid and passes it
        // to the views.
        GroupApiMethods.getInstance().autoJoinedGroup(CommonUtils.getJidName(gid), jidsArray,
                view, new AutoJoinCallback(this, view, gid));
    }

    @Override
    public void deleteGroupMembers(final String gid, String loginJid,
                                   List<String> jidsList) {
        if (jidsList == null || jidsList.size() <= 0) {
            return;
        }
        String memberIds;
        // A single jid is sent as is. Several are joined with a trailing comma, for example [a, b]
        // gives "a,b,".
        if (jidsList.size() == 1) {
            memberIds = jidsList.get(0);
        } else if (jidsList.size() > 1) {
            String ids = "";
            for (String jid : jidsList) {
                ids += jid + ",";
            }
            memberIds = ids;
        } else {
            return;
        }
        // Every member gets its local kickMember call before the single server delete.
        for (String memberJid : jidsList) {
            // Kicks use the full gid, while the server delete below uses getJidName(gid).
            SmackImpl.getInstance().kickMember(gid, memberJid);
        }
        GroupApiMethods.getInstance().deleteGroupMember(CommonUtils.getJidName(gid),
                loginJid, memberIds, memberListView, new DeleteMemberCallback(this, gid));
    }

    @Override
    public void setMemberRole(String gid, String loginJid, String mJid,
                              String mName) {
        // The fourth value is sent in the same position where setManagerRole passes "0" and
        // setCreatorRole passes "10". SetRoleCallback then reuses it as memberName for the local
        // role change and the event.
        GroupApiMethods.getInstance().setGroupRole(gid, loginJid, mJid, mName,
                memberListView, new SetRoleCallback(this, mJid, mName, gid));
    }

    @Override
    public void confirmCancelManager(final String gid, final String loginJid,
                                     final String mJid, final String mName) {
        // The member's name fills the format placeholder of the dialog text. Confirming calls
        // setManagerRole, which sends role "0".
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(String.format(context.getString(R
                                .string.group_set_manager_cancel_dialog_title),
                        mName))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .setPositiveButton(context.getString(R.string.ok), new ManagerCancelDialogListener(this, gid, loginJid, mJid))
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor
                ("#666666"));
    }

    @Override
    public void confirmTransferOwner(final String gid, final String loginJid,
                                     final String mJid, final String mName) {
        // All four values must be non-empty. Otherwise a toast lists them and no dialog is shown.
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(loginJid) ||
                TextUtils.isEmpty(mJid) || TextUtils.isEmpty(mName)) {
            ToastUtils.show(context, "缺少参数 gid: " + gid + "  loginJid: " + loginJid + "  " +
                    "memberJid: " + mJid + "  name: " + mName);
            return;
        }
        // Confirming calls setCreatorRole, which sends role "10" for the chosen member.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(String.format(context.getString(R
                                .string.group_member_list_group_transfer_dialog_content),
                        mName))
                .setNegativeButton(context.getString(R.string.cancel), null)
                .setPositiveButton(context.getString(R.string.ok), new TransferDialogListener(this, gid, loginJid, mJid))
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor
                ("#666666"));
    }

    @Override
    public void addGroupVerify(String gid, String owner,
                                String owner_verify, String question, String answer) {
        // The reply goes to AddVerifyCallback, which only signals detailView.
        GroupApiMethods.getInstance().addGroupVerify(gid, owner, owner_verify,
                question, answer, detailView, new AddVerifyCallback(this));
    }

    @Override
    public void loadVerifyList(String gid, int status, String jid) {
        // status is sent as a string, for example 2 becomes "2".
        GroupApiMethods.getInstance().getVerifyList(gid, String.valueOf(status), jid,
                verifyView, new VerifyMembersCallback(this));
    }

    @Override
    public void joinGroupByVerify(final String gid, String owner,
                                  String owner_verify, String question, final String beInvited) {
        // owner_verify is the decision sent ("1" accept, "2" refuse); the callback gets it together
        // with question and beInvited.
        GroupApiMethods.getInstance().addGroupVerify(gid, owner, owner_verify,
                question, beInvited, verifyView, new GroupSettingCallback(this, owner_verify, question, beInvited));
    }

    /**
     * Sends role "0" and reports to managerView. Only a presenter built with a SingleActionView
     * has that field set.
     */
    final void setManagerRole(String gid, String loginJid, String mJid) {
        GroupApiMethods.getInstance().setGroupRole(gid, loginJid, mJid,
                "0", managerView, new DemoteToMemberCallback(this, mJid, gid));
    }

    /**
     * Sends role "10" and reports to memberListView. TransferOwnerCallback handles the reply for
     * this member and group.
     */
    final void setCreatorRole(String gid, String loginJid, String mJid) {
        GroupApiMethods.getInstance().setGroupRole(gid, loginJid,
                mJid, "10", memberListView, new TransferOwnerCallback(this, mJid, gid));
    }

    /**
     * Empty: the views and the model stay referenced for as long as the presenter is.
     */
    @Override
    public void start() {
    }

    @Override
    public void destroy() {
    }
}
