/*
 * Builds a bottom-anchored dialog entirely in code, with no layout XML. DialogBuilder gathers
 * texts, colours and click listeners through chained setters. create() then lays out a vertical
 * column: a white rounded group holding the optional title, the optional info and one row per
 * added sheet, followed by a separately rounded cancel row. The dialog's own window is made
 * transparent, full width and pinned to the bottom, so only these rounded blocks show. create()
 * both builds and shows the sheet, so each call opens a new dialog.
 */
package com.nornerio.Framework.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style action sheet at the bottom of the screen: a title (and optional info) above the
 * sheet buttons, and a separate cancel button below. Built through {@link DialogBuilder}.
 */
public class ActionSheet extends Dialog {

    /**
     * Private, so a sheet can only be made through DialogBuilder.create().
     */
    private ActionSheet(Context context) {
        super(context);
    }

    /**
     * Collects the sheet's texts, colours and listeners; create() builds and shows the sheet.
     * Title and cancel colours are colour resource ids, the sheet colour is a colour value.
     */
    public static class DialogBuilder {
        private final Context context;
        private String title;
        private String info;
        private String cancel;
        private int titleTextColorRes;
        private int cancelTextColorRes;
        /**
         * Sheet text colour used when setSheetTextColor is not called; unlike the title and cancel
         * colours, this is an actual colour value, not a resource id.
         */
        private int sheetTextColor = Color.parseColor("#1e90ff");
        /**
         * addSheet fills sheetTexts and sheetListeners together, so index i in one matches index i
         * in the other; create() relies on that pairing.
         */
        private final List<String> sheetTexts = new ArrayList<>();
        private final List<View.OnClickListener> sheetListeners = new ArrayList<>();
        private View.OnClickListener cancelListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setInfo(String info) {
            this.info = info;
            return this;
        }

        public DialogBuilder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * 0, the default, means no resource was given, and create() falls back to grey.
         */
        public DialogBuilder setTitleTextColor(int colorResId) {
            this.titleTextColorRes = colorResId;
            return this;
        }

        public DialogBuilder setCancelTextColor(int colorResId) {
            this.cancelTextColorRes = colorResId;
            return this;
        }

        public DialogBuilder setSheetTextColor(int color) {
            this.sheetTextColor = color;
            return this;
        }

        /**
         * Rows appear in the order they are added; a null listener leaves the row with no click
         * action.
         */
        public DialogBuilder addSheet(String text, View.OnClickListener listener) {
            sheetTexts.add(text);
            sheetListeners.add(listener);
            return this;
        }

        /**
         * This listener replaces the default dismiss, so it must dismiss the sheet itself if the
         * sheet should close.
         */
        public DialogBuilder addCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ActionSheet create() {
            final ActionSheet sheet = new ActionSheet(context);
            // This must come before setContentView, since Android rejects window feature requests
            // once content is set.
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // dp() truncates to whole pixels: at density 2.75, 10 dp is 27.5 px and becomes 27.
            int margin = dp(10);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(margin, margin, margin, margin);

            LinearLayout group = new LinearLayout(context);
            group.setOrientation(LinearLayout.VERTICAL);
            group.setBackground(rounded());
            // Title and info share this colour, which is grey unless a title colour resource was
            // set.
            int grey = resolveColor(titleTextColorRes, Color.GRAY);
            if (title != null) {
                group.addView(text(title, 14, grey, dp(44)));
            }
            if (info != null) {
                TextView infoView = text(info, 12, grey, ViewGroup.LayoutParams.WRAP_CONTENT);
                infoView.setPadding(margin * 2, 0, margin * 2, margin);
                group.addView(infoView);
            }
            for (int i = 0; i < sheetTexts.size(); i++) {
                // A divider goes only between rows, so with no title or info the first sheet row
                // gets none above it.
                if (group.getChildCount() > 0) {
                    group.addView(divider());
                }
                TextView item = text(sheetTexts.get(i), 18, sheetTextColor, dp(52));
                // A row's click only runs its listener; the sheet stays open unless that listener
                // dismisses it.
                item.setOnClickListener(sheetListeners.get(i));
                group.addView(item);
            }
            root.addView(group);

            // The cancel row is always added, with empty text when no cancel text was set.
            TextView cancelView = text(cancel == null ? "" : cancel, 18,
                    resolveColor(cancelTextColorRes, Color.GRAY), dp(52));
            cancelView.setBackground(rounded());
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(52));
            cancelParams.topMargin = margin;
            cancelView.setLayoutParams(cancelParams);
            // Without a custom listener, the cancel row just dismisses the sheet; a custom
            // listener takes over that job.
            cancelView.setOnClickListener(cancelListener != null ? cancelListener : v -> sheet.dismiss());
            root.addView(cancelView);

            sheet.setContentView(root);
            sheet.setCanceledOnTouchOutside(true);
            Window window = sheet.getWindow();
            // A transparent window background lets the rounded white blocks, and the padding gap
            // between them, show instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Width is set on the window after setContentView, so the sheet spans the screen
            // instead of taking the dialog's default width.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            sheet.show();
            return sheet;
        }

        private int resolveColor(int colorResId, int fallback) {
            // 0 stands for no resource; any other value must be a valid colour resource id.
            return colorResId != 0 ? ContextCompat.getColor(context, colorResId) : fallback;
        }

        private TextView text(String s, int sp, int color, int height) {
            TextView view = new TextView(context);
            view.setText(s);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return view;
        }

        private View divider() {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#dddddd"));
            // The divider is 1 pixel high, not 1 dp.
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return line;
        }

        private GradientDrawable rounded() {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // Each call builds a new drawable, so the group and the cancel row each get their own
            // 12 dp rounded background.
            background.setCornerRadius(dp(12));
            return background;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
