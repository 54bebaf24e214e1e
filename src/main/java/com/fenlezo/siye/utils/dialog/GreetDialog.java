/*
 * Shows a dialog that lists users in a three-column grid with all of them preselected; the user
 * toggles each one, then sends a greeting to the chosen set. show() builds the window and wires
 * its buttons, then hands the list to an inner adapter. The adapter and the send button share
 * selectedIds: taps edit it and sending reads it. Refresh, send and close are all reported through
 * the GreetCallback, which setCallback must install before the user taps any of them.
 */
package com.fenlezo.siye.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseRecyclerAdapter;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.ProportionImageView;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.bean.PopupResult.PopupInfo.PopupUser;
import com.fenlezo.siye.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GreetDialog implements View.OnClickListener {

    private static final String TAG = GreetDialog.class.getName();

    private AlertDialog dialog;
    public Context context;
    private GreetCallback callback;
    private RecyclerView recyclerView;
    /**
     * Ids the user currently has checked, passed to onSendGreet as this live set.
     */
    private HashSet<String> selectedIds = new HashSet<>();
    /**
     * Ids bound at least once, so the auto-select in bindDataViewHolder happens only on a user's
     * first bind.
     */
    private HashSet<String> boundIds = new HashSet<>();

    public void show(Context context, ArrayList<PopupUser> datas) {
        this.context = context;
        dialog = DialogFactory.newAlertDialog(this.context);
        dialog.show();
        Window window = dialog.getWindow();
        // The layout is set after show(), since AlertDialog builds its own content when first
        // shown and this call replaces it.
        window.setContentView(R.layout.dialog_batch_hail);
        recyclerView = window.findViewById(R.id.rv_datas);
        recyclerView.setLayoutManager(new GridLayoutManager(GreetDialog.this.context, 3));
        final CheckBox checkBox = window.findViewById(R.id.cb_main_greet);
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(window.findViewById(R.id.rb_hail), new CallbackConsumer() {
            @Override
            public void call(Object o) {
                // An empty selection, for example after the user unticks everyone, shows a tip
                // instead of calling onSendGreet; the checkbox state is passed along as isGreet.
                if (selectedIds.size() > 0) {
                    callback.onSendGreet(selectedIds, dialog, checkBox.isChecked());
                } else {
                    ViewUtils.showToastRes(GreetDialog.this.context, R.string.greet_tip);
                }
            }
        });
        window.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before onClose, so the callback sees the dialog already closed.
                dialog.dismiss();
                callback.onClose();
            }
        });

        // Refresh goes through this class's onClick, which dispatches on the view id.
        window.findViewById(R.id.tv_refresh).setOnClickListener(this);

        setupAdapter(datas);
    }

    private void setupAdapter(ArrayList<PopupUser> datas) {
        GreetAdapter adapter = new GreetAdapter();
        adapter.addAll(datas);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                callback.onRefresh();
                break;
        }
    }

    public void setCallback(GreetCallback callback) {
        this.callback = callback;
    }

    public interface GreetCallback {
        void onRefresh();

        void onSendGreet(Set<String> ids, AlertDialog dialog, boolean isGreet);

        void onClose();
    }

    public class GreetAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, PopupUser> {
        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new GreetVH(ViewUtils.inflateLayoutWithParent(parent.getContext(), R.layout.batch_hail_item, parent));
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A null item leaves the holder as it was, with no click listener set.
            if (getItem(position) != null) {
                final PopupUser user = getItem(position);
                final GreetVH vh = (GreetVH) holder;
                // Users are keyed by the string form of their id, so two entries with the same id
                // share one selection state.
                final String id = String.valueOf(user.getId());
                // The first bind adds the user to the selection, so by default every user shown on
                // screen is selected.
                if (boundIds.add(id)) {
                    selectedIds.add(id);
                }
                // Rebinding after a scroll keeps the user's choice: if id 7 was unticked,
                // boundIds.add returns false on its next bind and it stays unticked.
                boolean selected = selectedIds.contains(id);
                // iv_select and iv_normal are kept opposite, so exactly one of the pair shows.
                vh.iv_select.setVisibility(selected ? View.VISIBLE : View.GONE);
                vh.iv_normal.setVisibility(selected ? View.GONE : View.VISIBLE);
                ImageLoaderUtil.displayCircleImage(vh.ivHead, user.getAvatar(), context);
                vh.tvName.setText(user.getNick_name());
                vh.ll_hail_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips both the icons and the id's membership in selectedIds, so
                        // the screen and the set sent on greet stay in step.
                        if (selectedIds.contains(id)) {
                            vh.iv_select.setVisibility(View.GONE);
                            vh.iv_normal.setVisibility(View.VISIBLE);
                            selectedIds.remove(id);
                        } else {
                            vh.iv_normal.setVisibility(View.GONE);
                            vh.iv_select.setVisibility(View.VISIBLE);
                            selectedIds.add(id);
                        }
                    }
                });
            }
        }

        class GreetVH extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_head)
            ProportionImageView ivHead;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.ll_hail_item)
            LinearLayout ll_hail_item;
            @BindView(R.id.iv_select)
            ImageView iv_select;
            @BindView(R.id.iv_normal)
            ImageView iv_normal;

            GreetVH(View view) {
                super(view);
                // Binding fills the annotated fields through the generated GreetVH view binding.
                ButterKnife.bind(this, view);
            }
        }
    }
}
