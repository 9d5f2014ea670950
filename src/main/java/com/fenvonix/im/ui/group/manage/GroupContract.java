/*
 * Declares the view interfaces that GroupPresenterImpl reports into and the presenter interface
 * that screens call. Each view interface has its own GroupPresenterImpl constructor, which stores
 * that view in a dedicated field; callbacks later reach the views through those fields. A
 * presenter built for one view leaves the other view fields null.
 */
package com.fenvonix.im.ui.group.manage;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.im.base.BasePresenter;
import com.fenvonix.im.base.BaseView;
import com.fenvonix.im.model.bean.GroupMembersBean;
import com.fenvonix.im.model.bean.VerifyMemberBean;

import java.util.List;

public class GroupContract {
    /**
     * This view is what the upload, nickname change and loadGroupMembers requests are given as
     * their view.
     */
    public interface GroupMemberView extends BaseView {
        void onLoadStart();

        void showMembers(List<GroupMembersBean> members);

        void onImageUploaded(String memberJid);

        void onImageModified(String url);

        void onHistoryCleared(String groupName);
    }

    public interface GroupDetailView extends BaseView {
        void onVerifySent();

        void onJoinedGroup(String groupJid);
    }

    public interface VerifyListView extends BaseView {
        void showVerifyList(List<VerifyMemberBean> beans);

        void showVerifyResult(String jid, String status, String msg);

        void showJoinedGroup(String jid);
    }

    public interface MemberListView extends BaseView {
        void onMemberDeleted();

        void onRoleChanged();
    }

    public interface SingleActionView extends BaseView {
        void onRoleUpdated();
    }

    public interface ExitGroupView extends BaseView {
        void onGroupExited();
    }

    public interface GroupPresenter extends BasePresenter {
        void showExitConfirm(String loginJid, String gid, boolean imAdmin);

        /**
         * Callers pass the group jid first and the login jid second; GroupPresenterImpl names them
         * gid and loginJid.
         */
        void confirmCancelManager(String jid, String gid, String mJid,
                                  String mName);

        void confirmTransferOwner(String jid, String gid, String mJid,
                                  String mName);

        void loadGroupMembers(String groupJid);

        void loadMemberList(String groupJid);

        void loadGroupDetail(String jid);

        void exitGroup(String gid, String jid);

        void changeGroupName(final String gid, final String groupNick);

        void uploadGroupImage(String groupName, String path);

        void changeNickname(String groupName, String jid, String nickname);

        /**
         * The implementation wraps memberJids as {"jids":[{"jid":...},...]} before sending.
         */
        void autoJoinGroup(String jid, List<String> memberJids, BaseView view);

        void clearChatHistory(String jid);

        /**
         * In the implementation a null or empty list returns at once, with no kick and no request.
         */
        void deleteGroupMembers(String gid, String loginJid, List<String>
                jidsList);

        void setMemberRole(String gid, String jid, String jid2, String role);

        void addGroupVerify(String gid, String jid,
                             String verifyType, String answer, String groupPwd);

        /**
         * The implementation turns the int into a string with String.valueOf before sending, for
         * example 0 becomes "0".
         */
        void loadVerifyList(String gid, int index, String jid);

        void joinGroupByVerify(String gid, String jid,
                               String beInvited, String status, String answer);

        void addGroupFromJson(JSONObject obj);
    }
}
