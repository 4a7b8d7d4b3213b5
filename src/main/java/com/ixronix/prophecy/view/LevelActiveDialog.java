/*
 * Full-screen dialog shown when a level is reached. setLevel picks the badge image, and the next
 * button opens LevelPrivilegeDialog for the same level before closing this one.
 */
package com.ixronix.prophecy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.R;

public class LevelActiveDialog extends BaseFullScreenDialog {
    @BindView(R.id.iv_level_badge)
    ImageView ivLevelBadge;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rootview)
    FrameLayout rootview;

    /**
     * Holds the level setLevel showed (wrapped to 1-7), which is what LevelPrivilegeDialog receives.
     */
    private int level = 1;
    private int[] levelBadges = new int[]{
            R.drawable.level_1_badge,
            R.drawable.level_2_badge,
            R.drawable.level_3_badge,
            R.drawable.level_4_badge,
            R.drawable.level_5_badge,
            R.drawable.level_6_badge,
            R.drawable.level_7_badge,
    };

    public LevelActiveDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivNext.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The privilege dialog is shown and reported to VdsAgent before this one is dismissed.
            LevelPrivilegeDialog levelPrivilegeDialog = new LevelPrivilegeDialog(getContext()).setLevel(level);
            levelPrivilegeDialog.show();
            VdsAgent.showDialog((Dialog) levelPrivilegeDialog);
            dismiss();
        });
    }

    public LevelActiveDialog setLevel(int level) {
        // Levels above 7 cycle through the seven badges
        if (level > 7) {
            // Example: level 9 gives (9 - 1) % 7 + 1 = 2, the second badge, while level 7 stays 7.
            level = (level - 1) % 7 + 1;
        }
        this.level = level;
        // Expects a level of at least 1 and ivLevelBadge already bound; the array index is level -
        // 1.
        ivLevelBadge.setImageResource(levelBadges[level - 1]);

        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.level_active_dialog;
    }
}
