/*
 * Shows a TextView's content behind styled leading tags, with an optional end tag kept within a
 * line limit and the last line cut with "..." when it would not fit. The public overloads reach
 * the nine-argument setTag, which lets dotHandle finish plain cases, builds the leading tags into
 * a SpannableStringBuilder, sets tags plus content once, and posts a Runnable that waits for a
 * Layout. The private setTag reads line breaks from that Layout and appends body, ellipsis, margin
 * spaces and end tag to the same builder before setting it. RoundBackgroundSpan draws each tag as
 * rounded-background text or a bitmap, and setSpan adds caller spans last.
 */
package com.dx168.efsmobile.information.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class TextInlineTagManager {

    /**
     * Passes no leading tags, no caller spans and isEndTagAlwaysDisplayed false, so the end tag
     * only gets a new line when the full overload's measuring decides it.
     */
    public static void setTag(@Nullable final TextView textView, @Nullable String content, final int maxLine, @Nullable TagBuild endTag,
                              final float tagMarginStartDp, @Nullable View.OnClickListener listener) {
        setTag(textView, content, maxLine, null, endTag, false, tagMarginStartDp, listener, null);
    }

    public static void setTag(@Nullable final TextView textView, @Nullable String content, final int maxLine,
                              @Nullable List<TagBuild> tags, @Nullable final TagBuild endTag, final boolean isEndTagAlwaysDisplayed,
                              final float tagMarginStartDp, @Nullable final View.OnClickListener listener) {
        setTag(textView, content, maxLine, tags, endTag, isEndTagAlwaysDisplayed, tagMarginStartDp, listener, null);
    }

    /**
     * A null view is ignored. When an end tag is given the final text is set later on the UI
     * thread, not before this method returns. The builder captured by the Runnable holds only the
     * leading tags at that point, and the private setTag appends to that same instance.
     */
    public static void setTag(@Nullable final TextView textView, @Nullable String content, final int maxLine,
                              @Nullable List<TagBuild> tags, @Nullable final TagBuild endTag, final boolean isEndTagAlwaysDisplayed,
                              final float tagMarginStartDp, @Nullable final View.OnClickListener listener,
                              @Nullable List<SpanBuild> spans) {
        if (textView == null) return;
        // dotHandle returns true when it has finished the call itself: empty content leaves the
        // view untouched, and content with neither tags nor end tag is set as plain text.
        if (dotHandle(textView, content, tags, endTag, maxLine, spans)) return;

        //创建标签
        int tagLength = 0;
        final SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (tags != null && !tags.isEmpty()) {
            for (TagBuild tb : tags) {
                // Each tag gets its own span over the characters it just appended; for tags "A"
                // and "BC" the spans cover 0..1 and 1..3, and tagLength ends at 3.
                ssb.append(tb.tag).setSpan(new RoundBackgroundSpan(textView.getContext(), tb.bgColor, tb.bgDrawable, tb.textColor),
                        tagLength, tb.tag.length() + tagLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tagLength += tb.tag.length();
            }
        }
        // markLength counts the leading tag characters, so later copies out of the laid-out text
        // can skip what the builder already holds.
        final int markLength = tagLength;
        // Without an end tag nothing has to be measured, so the final text is set at once under
        // the line limit.
        if (endTag == null) {
            textView.setMaxLines(maxLine);
            ssb.append(content);
            setSpan(ssb, spans);
            textView.setText(ssb);
            return;
        }

        //先填入标签和全部文字，待布局完成后测量各行的换行位置
        textView.setMaxLines(maxLine);
        // Tags and content are shown together under maxLine so the view produces a Layout whose
        // line breaks the private setTag can read.
        textView.setText(ssb);
        textView.append(content);
        // The Runnable compares the view's text to this exact instance by reference, so any later
        // setText on the view cancels the rebuild.
        final CharSequence shownText = textView.getText();

        // The first check runs after 20 ms; the Runnable reposts itself every 20 ms until the view
        // has a Layout.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skip the rebuild once the view has been given other text.
                if (textView.getText() != shownText) {
                    return;
                }
                // A finishing Activity gets no further text change.
                if (textView.getContext() instanceof Activity && ((Activity) textView.getContext()).isFinishing()) {
                    return;
                }
                Layout layout = textView.getLayout();
                if (layout == null) {
                    //还未测量出layout，应该延迟去测量一次
                    textView.postDelayed(this, 20);
                    return;
                }
                // Hands over the builder that still holds only the tag prefix; the private
                // overload completes it.
                setTag(ssb, textView, content, markLength, maxLine, endTag, isEndTagAlwaysDisplayed, tagMarginStartDp, listener, spans);
            }
        }, 20);
    }

    /**
     * Rebuilds the text from the measured Layout: sb takes everything before the last visible
     * line, lastLineStr that line, and the code fits as much of lastLineStr as leaves room for the
     * end tag, adding "..." when it cuts. Margin spaces, the end tag with its RoundBackgroundSpan,
     * an optional ClickableSpan and the caller spans follow, and the finished builder replaces the
     * view's text.
     */
    private static void setTag(final SpannableStringBuilder ssb, final TextView textView, String content,
                               final int markLength, int maxLine, TagBuild endTag,
                               boolean isEndTagAlwaysDisplayed, float tagMarginStartDp, View.OnClickListener listener, List<SpanBuild> spans) {
        final Layout layout = textView.getLayout();
        if (layout == null) {
            textView.setMaxLines(maxLine);
            return;
        }
        //去掉maxLine的限制
        textView.setMaxLines(Integer.MAX_VALUE);
        int lineCount = layout.getLineCount();

        RoundBackgroundSpan rbs = new RoundBackgroundSpan(textView.getContext(), endTag.bgColor, endTag.bgDrawable, endTag.textColor);
        int startIndex = layout.getLineStart(0);
        int endIndex;
        if (lineCount < maxLine) {
            endIndex = layout.getLineEnd(lineCount - 2);
            maxLine = lineCount;
        } else {
            endIndex = layout.getLineEnd(maxLine - 2);
        }

        StringBuilder sb = new StringBuilder();
        // sb starts at the first character, so it still holds the leading tag characters that lie
        // before the last visible line.
        sb.append(textView.getText(), startIndex, endIndex);
        // Leading tag characters not in the earlier lines head the last line instead.
        final int lastSkip = Math.max(0, markLength - sb.length());
        int lastStartIndex;
        int lastEndIndex;
        if (lineCount < maxLine) {
            lastStartIndex = layout.getLineStart(lineCount - 1);
            lastEndIndex = layout.getLineEnd(lineCount - 1);
        } else {
            lastStartIndex = layout.getLineStart(maxLine - 1);
            lastEndIndex = layout.getLineEnd(maxLine - 1);
        }

        String lastLineStr = textView.getText().subSequence(lastStartIndex, lastEndIndex).toString();
        // The layout's width stands in for the room on the last line.
        float lineTotalWidth = layout.getWidth();
        int index = 0;
        float temLen = 0;
        // endWidth is the bitmap width plus iconPadding in icon mode and 0 when the end tag has no
        // drawable.
        float endWidth = rbs.getIconTagWidth();
        float[] strLen = new float[1];
        // The width of one "." is taken so three of them can reserve room for the "..." appended
        // on overflow.
        textView.getPaint().getTextWidths(".", strLen);
        // Converts the margin from dp to pixels with the display density; 4 dp at density 2 gives
        // 8 px.
        float marginStartPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                tagMarginStartDp, textView.getResources().getDisplayMetrics());
        // More lines than the limit means the content overflows: the last visible line is cut,
        // followed by "...", margin spaces and the end tag, and one extra line is allowed.
        if (lineCount > maxLine) {
            textView.setMaxLines(maxLine + 1);
            lineTotalWidth -= (marginStartPx + (strLen[0] * 3));
            float[] len = new float[lastLineStr.length()];
            textView.getPaint().getTextWidths(lastLineStr, len);
            float[] endWidths = new float[endTag.tag.length()];
            textView.getPaint().getTextWidths(endTag.tag, endWidths);
            float[] strLenSpace = new float[1];
            textView.getPaint().getTextWidths(" ", strLenSpace);
            // The margin is filled with whole spaces, truncated; an 8 px margin with 3 px spaces
            // gives 2 spaces.
            int needSpaceCount = (int) (marginStartPx / strLenSpace[0]);
            char[] spaces = new char[needSpaceCount];
            for (int m = 0; m < spaces.length; m++) {
                spaces[m] = ' ';
            }
            // temLen starts at the end tag's text width, so the loop below counts only last-line
            // characters that fit beside it.
            for (float endW : endWidths) {
                temLen += endW;
            }
            // Characters are added while the total is still within the room, so index ends one
            // past the character that crossed it; with room 100, tag 20 and 30 px characters,
            // temLen goes 50, 80, 110 and index stops at 3.
            while (temLen <= lineTotalWidth && index < len.length) {
                temLen += len[index];
                index++;
            }
            // With markLength 5 and sb length 3, lastSkip is 2, so sb adds nothing and lastLineStr
            // is copied from index 2. Math.max keeps the end from falling below lastSkip when
            // index is small.
            ssb.append(sb, markLength - lastSkip, sb.length()).append(lastLineStr, lastSkip, Math.max(lastSkip, index - 1)).append("...").append(new String(spaces));
            ssb.append(endTag.tag);
        } else {
            // The content fits in the limit; whether the end tag also fits on the last line
            // decides between cutting and keeping the whole line.
            String strSeq = "";
            // A newline before the end tag puts it on its own line.
            if (isEndTagAlwaysDisplayed) {
                strSeq = "\n";
            } else {
                // The room on the last line shrinks by tagMarginStartDp plus endWidth before the
                // tag text width is counted.
                lineTotalWidth -= (tagMarginStartDp + endWidth);
            }
            float[] len = new float[lastLineStr.length()];
            textView.getPaint().getTextWidths(lastLineStr, len);
            float[] endWidths = new float[endTag.tag.length()];
            textView.getPaint().getTextWidths(endTag.tag, endWidths);
            float[] strLenSpace = new float[1];
            textView.getPaint().getTextWidths(" ", strLenSpace);
            int needSpaceCount = (int) (marginStartPx / strLenSpace[0]);
            char[] spaces = new char[needSpaceCount];
            for (int m = 0; m < spaces.length; m++) {
                spaces[m] = ' ';
            }
            for (float endW : endWidths) {
                temLen += endW;
            }
            while (temLen <= lineTotalWidth && index < len.length) {
                temLen += len[index];
                index++;
            }

            // The last line plus end tag overflow, so the line is cut at index - 2 and "..." is
            // added.
            if (temLen > lineTotalWidth) {
                ssb.append(sb, markLength - lastSkip, sb.length()).append(lastLineStr, lastSkip, Math.max(lastSkip, index - 2))
                        .append("...")
                        .append(new String(spaces));
                ssb.append(endTag.tag);
            } else {
                // Everything fits: the whole last line is kept, followed by strSeq, the margin
                // spaces and the end tag.
                textView.setMaxLines(maxLine);
                ssb.append(sb, markLength - lastSkip, sb.length()).append(lastLineStr, lastSkip, lastLineStr.length()).append(strSeq)
                        .append(new String(spaces));
                ssb.append(endTag.tag);
            }
        }

        // The end-tag span covers exactly the last endTag.tag.length() characters; for builder
        // length 50 and tag length 2 that is 48..50.
        ssb.setSpan(rbs, ssb.length() - endTag.tag.length(),
                ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan over the end tag receive touches and forward
        // them to the listener.
        if (listener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }
            }, ssb.length() - endTag.tag.length(),
                    ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Caller spans go on last, so their indices refer to the final text including tags, body,
        // "..." and end tag.
        setSpan(ssb, spans);
        textView.setText(ssb);
    }

    /**
     * A null or empty list does nothing; each span is placed only when checkIndex accepts its
     * range.
     */
    private static void setSpan(SpannableStringBuilder ssb, List<SpanBuild> spans) {
        if (spans != null && !spans.isEmpty()) {
            for (SpanBuild sb : spans) {
                if (checkIndex(ssb, sb)) { // check index
                    ssb.setSpan(sb.span, sb.start, sb.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Accepts 0 <= start < end < length; on a 10-character text the range 2..10 is skipped.
     */
    private static boolean checkIndex(SpannableStringBuilder ssb, SpanBuild sb) {
        return (-1 < sb.start && sb.start < sb.end && sb.end < ssb.length());
    }

    /**
     * Returns true when no further work is needed, false when leading tags or an end tag still
     * have to be built.
     */
    private static boolean dotHandle(TextView textView, String content, List<TagBuild> tags, TagBuild endTag,
                                     int maxLine, @Nullable List<SpanBuild> spans) {
        if (TextUtils.isEmpty(content)) return true; //此处return true相当于不用再向下执行了

        if (tags == null || tags.isEmpty()) {
            if (endTag == null) {
                textView.setMaxLines(maxLine);
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                setSpan(ssb, spans);
                textView.setText(ssb);
                return true;
            }
        }
        return false;
    }

    /**
     * 带圆角背景的ReplacementSpan
     */
    private static class RoundBackgroundSpan extends ReplacementSpan {

        private int bgColor;
        private int textColor;
        private final DisplayMetrics metrics;
        /**
         * A non-null bitmap puts the span into icon mode for sizing and drawing.
         */
        private Bitmap bitmap;
        private int iconPadding = 10;
        /**
         * lineHeight is written by getSize from the font metrics and read by draw to centre the
         * bitmap vertically.
         */
        private int lineHeight;

        /**
         * A drawableRes of 0 leaves bitmap null, giving text mode; any other resource is cast to
         * BitmapDrawable.
         */
        public RoundBackgroundSpan(Context context, int bgColor, @DrawableRes int drawableRes, int textColor) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            metrics = context.getResources().getDisplayMetrics();

            if (drawableRes != 0) {
                this.bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, drawableRes)).getBitmap();
            }
        }

        /**
         * Icon mode reports bitmap width plus iconPadding, text mode 0; the private setTag
         * subtracts this from the last line's room.
         */
        private int getIconTagWidth() {
            if (bitmap == null) {
                return 0;
            }
            return bitmap.getWidth() + iconPadding;
        }

        /**
         * Text mode returns the measured width of the covered text. Icon mode returns bitmap width
         * plus 10 whatever the text is, and records the line height when metrics are given.
         */
        @Override
        public int getSize(Paint paint, CharSequence text,
                           @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                           @Nullable Paint.FontMetricsInt fm) {
            if (bitmap == null) {
                return (int) paint.measureText(text, start, end);
            }
            if (fm != null) {
                lineHeight = fm.bottom - fm.top;
            }
            return bitmap.getWidth() + 10;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
            int extColor = paint.getColor();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
            if (bitmap == null) {
                paint.setColor(bgColor);
                // The rectangle spans the text width, inset 3 dp from the top and 1 dp from the
                // bottom, with 4 dp corner radius.
                RectF rect = new RectF(x, top + 3 * px, (int) paint.measureText(text, start, end) + x, bottom - 1 * px);
                canvas.drawRoundRect(rect, 4 * px, 4 * px, paint);
                paint.setColor(textColor);
            } else {
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // With ascent -20, descent 5, lineHeight 30 and baseline y 100, center is 97.5 and
                // start2 77.5; a 20 px bitmap is then drawn at top 82.5.
                float center = (fontMetrics.descent - fontMetrics.ascent - lineHeight) / 2 + y;
                float start2 = center + fontMetrics.ascent;
                // The bitmap shifts right by iconPadding unless the span starts at x 0.
                canvas.drawBitmap(bitmap, x > 0 ? x + iconPadding : x, start2 + (lineHeight - bitmap.getHeight()) / 2f, paint);
            }

            // The covered text is drawn in both modes; in icon mode it keeps the paint's existing
            // color.
            if (start < end)
                canvas.drawText(text, start, end, x, y, paint);

            // Restoring the paint color keeps it from leaking into text drawn after the span.
            paint.setColor(extColor);
        }
    }

    /**
     * Defaults give a single-space tag, background color 0 and no drawable, which is text mode.
     */
    public static class TagBuild {
        private int textColor;
        private int bgColor = 0;
        private String tag = " ";
        private int bgDrawable;

        public TagBuild() {
        }


        public TagBuild setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }


        public TagBuild setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public TagBuild setBgDrawable(int bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }

        /**
         * null becomes an empty tag, so its span covers no characters.
         */
        public TagBuild setTag(String tag) {
            if (tag == null) {
                this.tag = "";
                return this;
            }
            this.tag = tag;
            return this;
        }
    }

    /**
     * start and end are indices into the final text that setSpan builds, checked by checkIndex
     * before use.
     */
    public static class SpanBuild {
        private int start;
        private int end;
        private CharacterStyle span;

        public SpanBuild(int start, int end, CharacterStyle span) {
            this.start = start;
            this.end = end;
            this.span = span;
        }
    }
}
