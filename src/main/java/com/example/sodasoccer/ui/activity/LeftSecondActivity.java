/*
 * Shows one of four lists for a user, chosen by the itemId extra: praise received (1), collections
 * (3), votes (4) or comments (5). initView reads the extras and requests page 0 through
 * HttpLoader, and onGetResponseSuccess installs the matching list, adapter and row-click handler.
 * The edit button toggles edit mode, in which row taps tick items into a position-to-ticked map,
 * and notifySetChange lights the delete icon when any tick is set. Confirming the popup posts each
 * deletion on its own thread, removes the rows locally and leaves edit mode. Every method uses
 * itemId to pick one of the four parallel list, adapter and map sets.
 */
package com.example.sodasoccer.ui.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.CollectAdapter;
import com.example.sodasoccer.adapter.CommentAdapter;
import com.example.sodasoccer.adapter.PraiseAdapter;
import com.example.sodasoccer.adapter.VoteAdapter;
import com.example.sodasoccer.bean.CollectionResponse;
import com.example.sodasoccer.bean.CommentResponse;
import com.example.sodasoccer.bean.PraiseRsponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.VoteResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.HttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LeftSecondActivity extends BaseActivity implements HttpLoader.ResponseListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.left_second_lv)
    ListView leftSecondLv;
    @Bind(R.id.left_second_iv_delete)
    ImageView leftSecondIvDelete;
    @Bind(R.id.left_second_ll)
    LinearLayout leftSecondLl;
    @Bind(R.id.bt_edit)
    Button btEdit;
    //上一个页面传过来的数据
    private int itemId;
    /**
     * User id from the intent, 0 when absent. It is sent with every list request and in the
     * collection and vote delete bodies.
     */
    private int userId;

    private PopupWindow popupWindow;
    private CollectAdapter mCollectAdapter;
    private PraiseAdapter mPraiseAdapter;
    private VoteAdapter mVoteAdapter;
    private CommentAdapter mCommentAdapter;
    /**
     * Rows of the current list as returned by the server. Only the one matching itemId is
     * assigned, in onGetResponseSuccess, and the others stay null.
     */
    private List<PraiseRsponse.DataBean> data;
    private List<CollectionResponse.DataBean> data3;
    private List<VoteResponse.DataBean.MyVoteBean> data4;
    private List<CommentResponse.DataBean.CommentsBean> data5;
    /**
     * Scratch lists that gather the items ticked during one delete confirm, so they can be dropped
     * with a single removeAll after the scan. Each is cleared right afterwards.
     */
    private List<PraiseRsponse.DataBean> deletedata = new ArrayList<>();
    private List<CollectionResponse.DataBean> deletedata3 = new ArrayList<>();
    private List<VoteResponse.DataBean.MyVoteBean> deletedata4 = new ArrayList<>();
    private List<CommentResponse.DataBean.CommentsBean> deletedata5 = new ArrayList<>();
    private String url;
    /**
     * Maps from row position to whether that row is ticked. Unticking stores false instead of
     * removing the key, so these maps must be read by value, not by key presence.
     */
    private HashMap<Integer, Boolean> deletePraise = new HashMap<>();
    private HashMap<Integer, Boolean> deleteCollection = new HashMap<>();
    private HashMap<Integer, Boolean> deleteVote = new HashMap<>();
    private HashMap<Integer, Boolean> deleteComment = new HashMap<>();
    /**
     * Root view inflated in initView, kept as the anchor the confirm popup is shown over.
     */
    private View leftSecondActivity;
    /**
     * Set true when a list response arrives and false on an error. The edit button is ignored
     * while it is false, because the lists and adapters that edit mode touches are only assigned
     * on success.
     */
    private boolean datacomplete = false;
    /**
     * True while the list is in edit mode. Each edit-button click flips it at the end of its
     * branch.
     */
    private boolean editStatue = false;
    /**
     * userHead and userName come from the intent and are passed only to CommentAdapter.
     */
    private String userHead;
    private String userName;


    @Override
    protected void initView() {
        // Inflating into a field instead of passing a layout id keeps the root view for
        // showAtLocation in showConfirDelete.
        leftSecondActivity = View.inflate(this, R.layout.activity_left_second, null);
        setContentView(leftSecondActivity);
        ButterKnife.bind(this);
        // Missing extras fall back to 0 for the ids and null for the strings. itemId 0 matches no
        // case, so no request is sent and no title is set.
        userId = getIntent().getIntExtra("userId", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        userHead = getIntent().getStringExtra("userHead");
        userName = getIntent().getStringExtra("userName");
        choseUrl(itemId);

    }

    /**
     * Sends one GET for the first page of the chosen list, keyed by the user id. Each case uses
     * its own response class and request code. itemId 2 gets a title in setABContent but has no
     * case here, so no request is sent for it.
     */
    private void choseUrl(int itemId) {
        Map<String, String> params = new HashMap<>();
        // Concatenation turns the int into the string the parameter map needs; for example 42
        // becomes "42".
        params.put("userId", userId+"");
        params.put("pageIndex","0");

        switch (itemId) {
            case 1:
                url = Constants.USER_PRAISE;
                HttpLoader.get(url,params, PraiseRsponse.class,Constants.REQUEST_CODE_PRAISE_ME,this,true);
                break;
            case 3:
                url = Constants.USER_COLLECT;
                HttpLoader.get(url,params, CollectionResponse.class,Constants.REQUEST_CODE_MY_COLLECT,this,true);
                break;
            case 4:
                url = Constants.USER_VOTE;
                HttpLoader.get(url,params, VoteResponse.class,Constants.REQUEST_CODE_MY_VOTE,this,true);
                break;
            case 5:
                url = Constants.USER_COMMENT;
                HttpLoader.get(url,params, CommentResponse.class,Constants.REQUEST_CODE_MY_COMMENT,this,true);
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Both buttons report to this activity. The delete icon gets its listener later from
        // deleteImageAndClick, and the popup buttons get theirs in showConfirDelete.
        btnMenu.setOnClickListener(this);
        btEdit.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        // Before a successful load, the data lists and adapters used by edit mode are still null,
        // so edit clicks are dropped here.
        if (v.getId() == R.id.bt_edit && !datacomplete)
            return;
        switch (v.getId()) {
            case R.id.left_second_iv_delete:
                showConfirDelete();
                break;
            case R.id.delete_pop_cancle:
                dissMissDeletePop();
                break;
            case R.id.delete_pop_ensure:
                //根据itemid操作相应的数据
                switch (itemId) {
                    // Each ticked position has its ids posted to the delete endpoint on a new
                    // thread, and the item is queued in the scratch list. Removal waits until
                    // after the scan, so every key still indexes the list as it was when ticked.
                    // For example, ticks at 1 and 3 on five rows remove those two original rows,
                    // not rows shifted by an earlier removal.
                    case 1:
                        //调用删除点赞的接口
                        Iterator<Map.Entry<Integer, Boolean>> iterator = deletePraise.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, Boolean> next = iterator.next();
                            Integer key = next.getKey();
                            Boolean value = next.getValue();
                            if (value) {
                                // The praise body takes both ids from the item itself, not the
                                // activity's userId. It is final so the anonymous thread can read
                                // it.
                                final String params = "commentAndUserId=" + data.get(key).getCommentAndUserId()
                                        + "&userId=" + data.get(key).getUserId();
                                new Thread() {
                                    public void run(){
                                        // The post's result is not read, and the row is removed
                                        // locally without waiting for it.
                                        HttpUtil.post(Constants.TEST_URL_SERVER + "api/v1/user_deletePraiseMe",params);
                                    }
                                }.start();
                                deletedata.add(data.get(key));
                            }
                        }

                        // Clearing the map before notifySetChange leaves it empty, which greys out
                        // the delete icon.
                        data.removeAll(deletedata);
                        deletedata.clear();
                        deletePraise.clear();
                        mPraiseAdapter.notifyDataSetChanged();
                        notifySetChange();
                        break;
                    case 3:
                        //调用删除收藏的接口
                        Iterator<Map.Entry<Integer, Boolean>> iterator2 = deleteCollection.entrySet().iterator();
                        while (iterator2.hasNext()) {
                            Map.Entry<Integer, Boolean> next = iterator2.next();
                            Integer key = next.getKey();
                            Boolean value = next.getValue();
                            if (value) {
                                // Collection and vote deletes send the activity's userId alongside
                                // the item's id, while comment deletes send only the comment id.
                                final String params = "newsId=" + data3.get(key).getId() + "&userId=" + userId;
                                new Thread() {
                                    public void run() {
                                        HttpUtil.post(Constants.TEST_URL_SERVER + "api/v1/collection_delete", params);
                                    }
                                }.start();
                                deletedata3.add(data3.get(key));
                            }
                        }
                        // Same removal order as the praise case: the scan is finished before any
                        // row leaves data3.
                        data3.removeAll(deletedata3);
                        deletedata3.clear();
                        deleteCollection.clear();
                        mCollectAdapter.notifyDataSetChanged();
                        notifySetChange();
                        break;
                    case 4:
                        //调用取消的接口，实时删除数据
                        Iterator<Map.Entry<Integer, Boolean>> iterator4 = deleteVote.entrySet().iterator();
                        while (iterator4.hasNext()) {
                            Map.Entry<Integer, Boolean> next = iterator4.next();
                            Integer key = next.getKey();
                            Boolean value = next.getValue();
                            if (value) {
                                final String params = "newsId=" + data4.get(key).getNewsId() + "&userId=" + userId;
                                new Thread() {
                                    public void run() {
                                        HttpUtil.post(Constants.TEST_URL_SERVER + "api/v1/vote_delete", params);
                                    }
                                }.start();
                                deletedata4.add(data4.get(key));
                            }
                        }
                        data4.removeAll(deletedata4);
                        deletedata4.clear();
                        deleteVote.clear();
                        mVoteAdapter.notifyDataSetChanged();
                        notifySetChange();
                        break;
                    case 5:
                        Iterator<Map.Entry<Integer, Boolean>> iterator5 = deleteComment.entrySet().iterator();
                        while (iterator5.hasNext()) {
                            Map.Entry<Integer, Boolean> next = iterator5.next();
                            Integer key = next.getKey();
                            Boolean value = next.getValue();
                            if (value) {
                                // Comment deletion sends the comment id alone, with no user id.
                                final String params = "commentId=" + data5.get(key).getCommentId();
                                new Thread() {
                                    public void run() {
                                        HttpUtil.post(Constants.TEST_URL_SERVER + "api/v1/comment_delete", params);
                                    }
                                }.start();
                                deletedata5.add(data5.get(key));
                            }
                        }
                        data5.removeAll(deletedata5);
                        deletedata5.clear();
                        deleteComment.clear();
                        mCommentAdapter.notifyDataSetChanged();
                        notifySetChange();
                        break;
                }
                // Forcing editStatue true makes the nested processClick(btEdit) take the
                // leave-edit branch. That branch hides the bar, resets every item's edit and
                // choose flags and ends with editStatue false. datacomplete is already true here,
                // so the edit guard lets the nested call through.
                editStatue = true;
                dissMissDeletePop();
                processClick(btEdit);
                break;
            case R.id.bt_edit:
                // Leaving edit mode hides the bottom bar, restores the edit icon, drops all ticks
                // in every map and greys the delete icon. Entering edit mode shows the bar with
                // the cancel icon.
                if (editStatue) {
                    leftSecondLl.setVisibility(View.INVISIBLE);
                    btEdit.setBackgroundResource(R.drawable.bianji);
                    deletePraise.clear();
                    deleteCollection.clear();
                    deleteVote.clear();
                    deleteComment.clear();
                    notifySetChange();
                } else {
                    leftSecondLl.setVisibility(View.VISIBLE);
                    btEdit.setBackgroundResource(R.drawable.quxiao);
                }
                //列表通知数据改变
                switch (itemId) {
                    // Each item's own edit and choose flags are updated, then the adapter is told
                    // to redraw. Leaving clears both flags, while entering sets only edit, since
                    // choose was cleared on the previous exit.
                    case 1:
                        if (editStatue) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setEdit(false);
                                data.get(i).setChoose(false);
                            }
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setEdit(true);
                            }
                        }
                        mPraiseAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        if (editStatue) {
                            for (int i = 0; i < data3.size(); i++) {
                                data3.get(i).setEdit(false);
                                data3.get(i).setChoose(false);
                            }
                        } else {
                            for (int i = 0; i < data3.size(); i++) {
                                data3.get(i).setEdit(true);
                            }
                        }
                        mCollectAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        if (editStatue) {
                            for (int i = 0; i < data4.size(); i++) {
                                data4.get(i).setEdit(false);
                                data4.get(i).setChoose(false);
                            }
                        } else {
                            for (int i = 0; i < data4.size(); i++) {
                                data4.get(i).setEdit(true);
                            }
                        }
                        mVoteAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        if (editStatue) {
                            for (int i = 0; i < data5.size(); i++) {
                                data5.get(i).setEdit(false);
                                data5.get(i).setChoose(false);
                            }
                        } else {
                            for (int i = 0; i < data5.size(); i++) {
                                data5.get(i).setEdit(true);
                            }
                        }
                        mCommentAdapter.notifyDataSetChanged();
                        break;
                }
                // The flip comes after the branches, so they test the mode being left rather than
                // the one being entered.
                editStatue = !editStatue;
                break;
        }


    }

    /**
     * The null check makes repeated calls harmless. Nulling the field means a later call, such as
     * the one in onResume, does nothing.
     */
    private void dissMissDeletePop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Builds a new full-screen popup from item_pop_delete on each call and stores it in the field.
     * Its cancel and ensure buttons report to this activity, whose delete_pop_cancle and
     * delete_pop_ensure cases close it.
     */
    private void showConfirDelete() {
        View view = View.inflate(this, R.layout.item_pop_delete, null);
        ImageButton delete_cancle = (ImageButton) view.findViewById(R.id.delete_pop_cancle);
        ImageButton delete_ensure = (ImageButton) view.findViewById(R.id.delete_pop_ensure);
        delete_cancle.setOnClickListener(this);
        delete_ensure.setOnClickListener(this);
        popupWindow = new PopupWindow(view,
                ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);

        // Shown centred, with no offset, over the root view kept from initView.
        popupWindow.showAtLocation(leftSecondActivity, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void setABContent() {
        // Sets the title for the chosen list. Any itemId outside 1 to 5 leaves the title
        // unchanged.
        switch (itemId) {
            case 1:
                tvTitle.setText("赞我的");
                break;
            case 2:
                tvTitle.setText("我的消息");
                break;
            case 3:
                tvTitle.setText("我的收藏");
                break;
            case 4:
                tvTitle.setText("我的投票");
                break;
            case 5:
                tvTitle.setText("我的评论");
                break;
        }
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Set before the switch, so the edit button becomes active even when itemId matches no
        // case.
        datacomplete =true;
        // Branches on itemId rather than requestCode. Each case casts response to the class
        // requested for that id in choseUrl.
        switch (itemId) {
            case 1://赞我的
                PraiseRsponse praiseResponse = (PraiseRsponse) response;
                data = praiseResponse.getData();
                mPraiseAdapter = new PraiseAdapter(data);
                leftSecondLv.setAdapter(mPraiseAdapter);
                // Praise rows react only in edit mode. Outside it a tap does nothing.
                leftSecondLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (editStatue) {
                            data.get(position).setChoose(!data.get(position).isChoose());
                            mPraiseAdapter.notifyDataSetChanged();

                            // Records the new tick state for this position, true or false, then
                            // re-evaluates the delete icon.
                            deletePraise.put(position, data.get(position).isChoose());
                            notifySetChange();
                        }
                    }
                });
                break;
            case 3: //我的收藏
                CollectionResponse collectionResponse = (CollectionResponse) response;
                data3 = collectionResponse.getData();
                mCollectAdapter = new CollectAdapter(data3);
                leftSecondLv.setAdapter(mCollectAdapter);
                leftSecondLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (editStatue) {
                            data3.get(position).setChoose(!data3.get(position).isChoose());
                            mCollectAdapter.notifyDataSetChanged();

                            deleteCollection.put(position, data3.get(position).isChoose());
                            notifySetChange();
                        } else {
                            //跳转到详情页
                            Intent intent = new Intent(LeftSecondActivity.this,NewsDetailActivity.class);
                            intent.putExtra("newsId",""+data3.get(position).getId());
                            startActivity(intent);
                        }
                    }
                });
                break;
            case 4:   //我的投票
                VoteResponse voteResponse = (VoteResponse) response;
                // The vote rows are the getMyVote list of the first element of data. Comments
                // below are read the same way from the first element.
                data4 = voteResponse.getData().get(0).getMyVote();
                mVoteAdapter = new VoteAdapter(data4);
                leftSecondLv.setAdapter(mVoteAdapter);
                leftSecondLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (editStatue) {
                            data4.get(position).setChoose(!data4.get(position).isChoose());
                            mVoteAdapter.notifyDataSetChanged();

                            deleteVote.put(position, data4.get(position).isChoose());
                            notifySetChange();
                        } else {
                            //跳转到详情页
                            Intent intent = new Intent(LeftSecondActivity.this,NewsDetailActivity.class);
                            intent.putExtra("newsId",""+data4.get(position).getNewsId());
                            startActivity(intent);
                        }
                    }
                });
                break;
            case 5:  //我的评论
                CommentResponse commentresponse = (CommentResponse) response;
                data5 = commentresponse.getData().get(0).getComments();
                // The comment adapter also receives the user's head image and name taken from the
                // intent.
                mCommentAdapter = new CommentAdapter(data5,userHead,userName);
                leftSecondLv.setAdapter(mCommentAdapter);
                leftSecondLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (editStatue) {
                            data5.get(position).setChoose(!data5.get(position).isChoose());
                            mCommentAdapter.notifyDataSetChanged();

                            deleteComment.put(position, data5.get(position).isChoose());
                            notifySetChange();
                        } else {
                            //跳转到详情页
                            Intent intent = new Intent(LeftSecondActivity.this,NewsDetailActivity.class);
                            intent.putExtra("newsId",""+data5.get(position).getNewsId());
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Lights the delete icon if any entry in the current map is true, otherwise leaves it grey.
     * The loop stops at the first true entry, each false entry greys the icon, and an empty map
     * gets an explicit grey call. For example, {0=false, 2=true} greys and then lights the icon,
     * while {0=false} ends grey.
     */
    private void notifySetChange() {
        switch (itemId) {
            case 1: //赞我的
                for (Map.Entry<Integer, Boolean> entry : deletePraise.entrySet()) {
                    Integer key = entry.getKey();
                    Boolean value = entry.getValue();
                    if (deleteImageAndClick(value))
                        break;
                }
                if (deletePraise.size() == 0)
                    deleteImageAndClick(false);
                break;
            case 3:

                for (Map.Entry<Integer, Boolean> entry : deleteCollection.entrySet()) {
                    Integer key = entry.getKey();
                    Boolean value = entry.getValue();
                    if (deleteImageAndClick(value))
                        break;
                }
                if (deleteCollection.size() == 0)
                    deleteImageAndClick(false);
                break;
            case 4:
                for (Map.Entry<Integer, Boolean> entry : deleteVote.entrySet()) {
                    Integer key = entry.getKey();
                    Boolean value = entry.getValue();
                    if (deleteImageAndClick(value))
                        break;
                }
                if (deleteVote.size() == 0)
                    deleteImageAndClick(false);
                break;
            case 5:
                for (Map.Entry<Integer, Boolean> entry : deleteComment.entrySet()) {
                    Integer key = entry.getKey();
                    Boolean value = entry.getValue();
                    if (deleteImageAndClick(value))
                        break;
                }
                if (deleteComment.size() == 0)
                    deleteImageAndClick(false);
                break;
        }
    }

    /**
     * Returns value so the caller's loop can stop at the first tick. True sets the active drawable
     * and this activity as listener, so a tap reaches showConfirDelete through the
     * left_second_iv_delete case. False sets the grey drawable and an empty listener, so taps are
     * swallowed. value must not be null, because unboxing it in the test would throw.
     */
    private boolean deleteImageAndClick(Boolean value) {
        if (value) {
            leftSecondIvDelete.setImageResource(R.drawable.delete);
            leftSecondIvDelete.setOnClickListener(this);
            return true;
        } else {
            leftSecondIvDelete.setImageResource(R.drawable.deletegray);
            leftSecondIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return false;
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A failed load clears the flag, so the edit button stops responding until a later
        // success.
        datacomplete =false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding again after super.onCreate reassigns the same six @Bind fields that the
        // ViewBinder sets.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any confirm popup still open when the activity returns to the foreground.
        dissMissDeletePop();
        // Umeng page tracking under a fixed name, which onPause ends with the same name.
        MobclickAgent.onPageStart("leftSecondActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("leftSecondActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets edit mode when the activity is destroyed.
        editStatue =false;
    }
}
