/*
 * Builds the level badge and the evaluation-tag backgrounds as GradientDrawables from fixed colour
 * tables rather than from image resources. Sizes are given in dp and multiplied by the screen
 * density. Both methods are static and replace any drawable or background the view already had.
 */
package com.example.peibei.ui.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws the service level badge and the evaluation tag styles in code.
 */
public class LevelImage {

    /**
     * Badge colour per level 0..5; higher levels use the last one, lower ones the first.
     */
    private static final int[] LEVEL_COLORS = {
            0xFFBDBDBD, 0xFF8BC34A, 0xFF26A69A, 0xFF42A5F5, 0xFF7E57C2, 0xFFFFA000
    };

    /**
     * Text colour and background colour of the evaluation tag styles 0..4.
     */
    private static final int[][] EVALUATE_STYLES = {
            {0xFFD84315, 0xFFFFE0D6},
            {0xFF1565C0, 0xFFDCEBFB},
            {0xFF2E7D32, 0xFFDFF2E0},
            {0xFF6A1B9A, 0xFFEFE0F5},
            {0xFFAD6800, 0xFFFFF1D1}
    };

    /**
     * Shows a rounded badge in the colour of the level.
     */
    public static void setLevelImage(int level, ImageView imageView) {
        // Out-of-range levels are clamped into the table. For example, level 7 gives min(7, 5) =
        // 5, the last colour, and level -2 gives max(0, -2) = 0, the first.
        int index = Math.max(0, Math.min(level, LEVEL_COLORS.length - 1));
        float density = imageView.getResources().getDisplayMetrics().density;
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(8 * density);
        badge.setColor(LEVEL_COLORS[index]);
        // The size becomes the drawable's intrinsic size: 32 x 16 dp, which on a density of 3 is
        // 96 x 48 px with a 24 px corner radius.
        badge.setSize((int) (32 * density), (int) (16 * density));
        imageView.setImageDrawable(badge);
    }

    /**
     * Gives the tag text one of five colours and its container a rounded background of a lighter
     * shade with a border in the text colour. Styles outside 0..4 are taken modulo 5.
     */
    public static void setEvaluate(TextView textView, LinearLayout layout, int style, Context context) {
        // For example, style 7 gives 7 % 5 = 2, and style -3 gives abs(-3) % 5 = 3.
        int[] colors = EVALUATE_STYLES[Math.abs(style) % EVALUATE_STYLES.length];
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(14 * density);
        background.setColor(colors[1]);
        // The border is at least 1 px. On a density of 0.75, (int) 0.75 would be 0 and leave no
        // border, so Math.max keeps it at 1.
        background.setStroke(Math.max(1, (int) density), colors[0]);
        textView.setTextColor(colors[0]);
        layout.setBackground(background);
    }
}
