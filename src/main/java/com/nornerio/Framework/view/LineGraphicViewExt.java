/*
 * Draws a chart with a dashed grid, y-axis labels on the left and x-axis labels below, and two
 * series of points: the left series as purple rings and the right series as blue squares, joined
 * by straight lines or curves. setData stores the values and labels. The first onSizeChanged fixes
 * the plot height and left inset, lays out the point coordinates and marks the view initialised;
 * after that, setData lays out again and setLeftData/setRightData move points in place. onDraw
 * renders from the cached point arrays. When isEdit is true, onTouchEvent lets a point be dragged
 * vertically and reports left-series values through OnDataUpdateListener.
 */
package com.nornerio.Framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class LineGraphicViewExt extends View {
    /**
     * Chooses in onDraw between straight segments and cubic Bezier curves, for both series at
     * once.
     */
    private Linestyle mStyle = Linestyle.Line;
    private int mSpaceLength;// 间距
    private static final int CIRCLE_SIZE = 40;
    private int spacingHeight;// 横线间隔数
    private Paint mInCirclePaint;// 内圆描边画笔
    private Paint mOutCirclePaint;// 外圆画笔
    private Paint mFillCirclePaint;// 里面实心圆画笔
    private Point[] mLeftPoints;// 左线条的点
    private Point[] mRightPoints;// 右线条的点
    private OnDataUpdateListener onDataUpdateListener;
    private int marginTop = 40;
    private int marginBottom = 40;
    private int touchedLine = 0;// 选中的线条：1 右线条，2 左线条，0 未选中
    private final List<Pair<Float, Float>> nodeValue = new ArrayList<Pair<Float, Float>>();
    /**
     * Field initialisers run after the View constructor has returned, so getContext() is already
     * set here; both radii are in pixels.
     */
    private final int outRadius = LineGraphicViewExt.dp2px(getContext(), 6);// 外圆半径
    private final int inRadius = LineGraphicViewExt.dp2px(getContext(), 3);// 内圆半径
    private final float mSideLength = dp2px(getContext(), 20);
    /**
     * Screen width in pixels, read only by getSpaceLength.
     */
    private final int mScreenWidth = getScreenWidth(getContext());
    private int cScreenWidth=getScreenWidth(getContext());
    private int mLength = 7;// 点的个数
    public boolean isEdit; // 是否可拖动编辑
    public boolean isShowHorizontal;// 水平线是否显示
    public boolean isShowVertical; // 垂直线是否显示
    public boolean isShowLeft; // 显示左线条
    public boolean isShowRight; // 显示右线条
    public float lineStrokeWidth;// 线条粗细
    private ArrayList<String> xRawDatas; // x轴数据
    private ArrayList<String> yRawDatas;// y轴数据
    private ArrayList<Integer> yLeftRawData;// 第一条线的值
    private ArrayList<Integer> yRightRawData;// 第二条线的值
    /**
     * Plot height in pixels between marginTop and the x-axis; 0 means onSizeChanged derives it
     * from the view height.
     */
    private int bheight = 0;
    /**
     * x coordinate of each column, one per left-series value; both point arrays take their x from
     * here by index.
     */
    private ArrayList<Integer> xList = new ArrayList<Integer>();
    private DisplayMetrics dm;
    private Paint mPaint;
    private int canvasHeight;// 控件高度
    private int canvasWidth;// 控件宽度
    private boolean isMeasure = true;
    /**
     * Left inset in pixels that holds the y-axis labels; it is also the x of the first column.
     */
    private int blwidh;
    /**
     * Value drawn at the top of the plot; values map linearly upward from 0 at the x-axis.
     */
    private int maxValue;
    private int averageValue;// 每格的值
    private int[] textColors;// 文本颜色
    private boolean moveFlag = false;
    private OnChooseItemListener onChooseItemListener;
    private int shiftDownHeight = 0;// 平移
    /**
     * Half the side of the square hit box in toOnTouchDown, and a quarter of the bitmap side in
     * drawableToBitmap.
     */
    private int radius = 25;
    private Bitmap pressedBitmap;
    private int defaultTextColor = 0xFFa0a0a0;// 默认字体颜色
    private int selectTextColor = 0xFF007DF7;// 选中字体颜色
    private List<String> strings = new ArrayList<String>();
    /**
     * Index into the point array named by touchedLine. It is -1 when the touch missed every point,
     * and the move and up handlers then ignore the gesture.
     */
    private int currentIndex = -1;// 当前点击的下标，为负数时不执行监听事件
    /**
     * Becomes true after the first layout; setLeftData and setRightData do nothing before then,
     * and setData lays out points only after it.
     */
    public boolean isInit = false;

    private Context mContext;

    public LineGraphicViewExt(Context context) {
        this(context, null);
    }

    public LineGraphicViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Spreads mLength points over the screen width minus mSideLength at each end. The cast
     * truncates before the integer division: a 1080 px screen with 20 dp at density 3 (60 px)
     * gives (1080 - 120) / 6 = 160.
     */
    private void getSpaceLength() {
        mSpaceLength = (int) (mScreenWidth - mSideLength * 2) / (mLength - 1);
    }

    /**
     * Converts dp to pixels with the context's display metrics, rounding to the nearest pixel.
     */
    public static int dp2px(final Context context, final float dpValue) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources()
                        .getDisplayMetrics()));
    }

    /**
     * Reports the default display's full width in pixels, not this view's width.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    /**
     * Must run after mContext is set, because the DisplayMetrics read at its end back dip2px,
     * which onSizeChanged and onDraw call. The three circle paints set up here serve only
     * drawCircleLine; onDraw draws with mPaint.
     */
    private void initView() {
        isEdit = false;
        isShowHorizontal = true;
        isShowVertical = true;
        isShowLeft = true;
        isShowRight = true;
        lineStrokeWidth = 3.5F;
        LineGraphicViewExt.this.getSpaceLength();
        mOutCirclePaint = new Paint();
        mOutCirclePaint.setColor(Color.GREEN);
        mOutCirclePaint.setStyle(Paint.Style.FILL);// 填充
        mOutCirclePaint.setAntiAlias(true);// 设置抗锯齿
        mInCirclePaint = new Paint();
        mInCirclePaint.setColor(Color.GRAY);
        mInCirclePaint.setStyle(Paint.Style.STROKE);
        mInCirclePaint.setStrokeWidth(LineGraphicViewExt.dp2px(getContext(),
                2.0F));// 线宽2dp
        mInCirclePaint.setAntiAlias(true);
        mFillCirclePaint = new Paint();
        mFillCirclePaint.setColor(Color.GRAY);
        mFillCirclePaint.setStyle(Paint.Style.FILL);
        mFillCirclePaint.setAntiAlias(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs only once. Later size changes keep the first layout's geometry; setData rebuilds
        // xList and the points from it.
        if (isMeasure) {
            canvasHeight = this.getHeight();// 控件高度
            canvasWidth = this.getWidth();// 控件宽度
            // A height set earlier through setBheight is kept. Otherwise a 900 px view with
            // marginBottom 40 and 30 dp at density 3 (90 px) gives 900 - 40 - 90 = 770.
            if (bheight == 0) {
                bheight = canvasHeight - marginBottom
                        - LineGraphicViewExt.this.dip2px(30);
            }
            blwidh = LineGraphicViewExt.this.dip2px(30);
            isMeasure = false;
            // Reads yLeftRawData, so setData must have run before the first layout.
            layoutPoints();
            this.isInit = true;
        }
    }

    /**
     * Rebuilds xList and both point arrays from the current data and geometry. Columns split the
     * width after the left inset by integer division: width 1080, blwidh 90 and 7 values give a
     * step of 990 / 7 = 141, so x runs 90, 231, 372 up to 936. The right series reuses these x
     * values, so it may hold no more entries than the left.
     */
    private void layoutPoints() {
        xList.clear();
        // X轴坐标开始位置
        for (int i = 0; i < yLeftRawData.size(); i++) {
            xList.add(blwidh + (canvasWidth - blwidh) / yLeftRawData.size()
                    * i);
        }
        mLeftPoints = getLeftPoints();
        mRightPoints = getRightPoints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mPaint is shared by every stage, so each stage sets colour, width, style and path effect
        // before drawing; the dash set for the grid is cleared before each series.
        mPaint.setStrokeWidth(LineGraphicViewExt.this.dip2px(1));
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.FILL);
        DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 2);
        mPaint.setPathEffect(effect);
        drawAllXLine(canvas);
        drawAllYLine(canvas);
        if (isShowLeft) {
            mPaint.setPathEffect(null);
            mPaint.setColor(Color.rgb(97, 0, 159));
            mPaint.setStrokeWidth(LineGraphicViewExt.this.dip2px(this.lineStrokeWidth));
            mPaint.setStyle(Paint.Style.STROKE);
            if (mStyle == Linestyle.Curve)
                drawScrollLine(canvas);// 画曲线
            else {
                drawLeftLine(canvas);
            }
            mPaint.setStyle(Paint.Style.FILL);
            // Markers are drawn after the line so they cover its joints: a 20 px purple disc with
            // a 10 px white disc on top forms a ring.
            for (int i = 0; i < mLeftPoints.length; i++) {
                mPaint.setColor(Color.rgb(97, 0, 159));
                canvas.drawCircle((float) mLeftPoints[i].x, (float) mLeftPoints[i].y, 20, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle((float) mLeftPoints[i].x, (float) mLeftPoints[i].y, 10, mPaint);
            }

        }
        if (isShowRight) {
            mPaint.setPathEffect(null);
            mPaint.setColor(Color.BLUE);
            mPaint.setStrokeWidth(LineGraphicViewExt.this.dip2px(this.lineStrokeWidth));
            mPaint.setStyle(Paint.Style.STROKE);
            if (mStyle == Linestyle.Curve)
                drawRightScrollLine(canvas);// 画曲线
            else {
                drawRightLine(canvas);
            }
            // The right series is drawn after the left, so its markers lie on top where points
            // overlap; each is a 40 px blue square with a 20 px white square inside.
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < mRightPoints.length; i++) {
                mPaint.setColor(Color.BLUE);
                canvas.drawRect((float) mRightPoints[i].x - 20, (float) mRightPoints[i].y - 20, (float) mRightPoints[i].x + 20, (float) mRightPoints[i].y + 20, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawRect((float) mRightPoints[i].x - 10, (float) mRightPoints[i].y - 10, (float) mRightPoints[i].x + 10, (float) mRightPoints[i].y + 10, mPaint);
            }

        }
    }

    /**
     * 画横轴线
     *
     * @param canvas
     */
    private void drawAllXLine(Canvas canvas) {
        // Draws spacingHeight + 1 lines from the x-axis (i = 0, at bheight + marginTop) upward in
        // integer steps of bheight / spacingHeight. With bheight 770, marginTop 40 and 6 gaps the
        // step is 128, so lines sit at 810, 682 and so on up to 42. A spacingHeight of 0 throws on
        // the division.
        for (int i = 0; i < this.spacingHeight + 1; i++) {
            if (this.isShowHorizontal) {
                canvas.drawLine(
                        blwidh,
                        bheight - bheight / this.spacingHeight * i + marginTop,
                        canvasWidth - blwidh,
                        bheight - bheight / this.spacingHeight * i + marginTop,
                        mPaint);
            }
            // 画y轴文字
            if (yRawDatas != null && i < yRawDatas.size()) {
                this.drawText(yRawDatas.get(i), blwidh / 2, bheight - bheight
                                / this.spacingHeight * i + (marginTop + 10),
                        canvas);
            } else {
                this.drawText(String.valueOf(this.averageValue * i),
                        blwidh / 2, bheight - bheight / this.spacingHeight * i
                                + marginTop, canvas);
            }
        }
    }

    /**
     * 画竖轴线
     *
     * @param canvas
     */
    private void drawAllYLine(Canvas canvas) {
        // One vertical line per left-series value at the same x as xList, so grid columns pass
        // through the points. xRawDatas needs at least as many entries; each label is centred with
        // its baseline 30 dp below bheight.
        for (int i = 0; i < yLeftRawData.size(); i++) {
            if (this.isShowVertical) {
                canvas.drawLine(blwidh + (canvasWidth - blwidh)
                                / yLeftRawData.size() * i, marginTop, blwidh
                                + (canvasWidth - blwidh) / yLeftRawData.size() * i,
                        bheight + marginTop, mPaint);
            }
            this.drawText(
                    xRawDatas.get(i),
                    blwidh + (canvasWidth - blwidh) / yLeftRawData.size() * i,
                    bheight + this.dip2px(30), canvas);
        }
    }

    /**
     * 在左线条的点上画圆点
     *
     * @param canvas
     */
    private void drawCircleLine(Canvas canvas) {
        // Draws a three-layer marker per left point: a green disc of outRadius, a gray disc of
        // inRadius, then a 2 dp gray outline around the inner disc.
        for (int i = 0; i < mLeftPoints.length; i++) {
            Point currentPoint = mLeftPoints[i];
            canvas.drawCircle(currentPoint.x, currentPoint.y, outRadius,
                    mOutCirclePaint);
            canvas.drawCircle(currentPoint.x, currentPoint.y, inRadius,
                    mFillCirclePaint);
            canvas.drawCircle(currentPoint.x, currentPoint.y, inRadius,
                    mInCirclePaint);
        }
    }

    /**
     * Each segment is its own cubic Bezier whose two control points share the x midpoint, the
     * first at the start's y and the second at the end's y, so every curve leaves and reaches its
     * points horizontally and neighbouring segments join smoothly. From (90, 500) to (231, 300)
     * the controls are (160, 500) and (160, 300). Fewer than two points draw nothing.
     */
    private void drawScrollLine(Canvas canvas) {

        Point mControlPoint = new Point();// 贝塞尔曲线第一个控制点
        Point mControlPoint1 = new Point();// 贝塞尔曲线第二个控制点

        Path path = null;// 贝塞尔路径
        for (int i = 0; i < mLeftPoints.length - 1; i++) {
            Log.d("TAG","mLeftPoints[i]: "+mLeftPoints[i]);
            Point startPoint = mLeftPoints[i];
            Point endPoint = mLeftPoints[i + 1];
            int wt = (startPoint.x + endPoint.x) / 2;
            mControlPoint.y = startPoint.y;
            mControlPoint.x = wt;
            mControlPoint1.y = endPoint.y;
            mControlPoint1.x = wt;
            path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            // 三阶贝塞尔曲线
            path.cubicTo(mControlPoint.x, mControlPoint.y, mControlPoint1.x,
                    mControlPoint1.y, endPoint.x, endPoint.y);
            canvas.drawPath(path, mPaint);

        }

    }

    /**
     * Same curve construction as drawScrollLine, applied to the right series.
     */
    private void drawRightScrollLine(Canvas canvas) {

        Point mControlPoint = new Point();// 贝塞尔曲线第一个控制点
        Point mControlPoint1 = new Point();// 贝塞尔曲线第二个控制点

        Path path = null;// 贝塞尔路径
        for (int i = 0; i < mRightPoints.length - 1; i++) {
            Point startPoint = mRightPoints[i];
            Point endPoint = mRightPoints[i + 1];
            int wt = (startPoint.x + endPoint.x) / 2;
            mControlPoint.y = startPoint.y;
            mControlPoint.x = wt;
            mControlPoint1.y = endPoint.y;
            mControlPoint1.x = wt;
            path = new Path();
            path.moveTo(startPoint.x, startPoint.y);
            // 三阶贝塞尔曲线
            path.cubicTo(mControlPoint.x, mControlPoint.y, mControlPoint1.x,
                    mControlPoint1.y, endPoint.x, endPoint.y);
            canvas.drawPath(path, mPaint);

        }

    }

    /**
     * Joins consecutive left points with straight segments in array order; with fewer than two
     * points nothing is drawn.
     */
    private void drawLeftLine(Canvas canvas) {
        Point startPoint = new Point();
        Point endPoint = new Point();
        for (int i = 0; i < mLeftPoints.length - 1; i++) {
            startPoint = mLeftPoints[i];
            endPoint = mLeftPoints[i + 1];
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                    mPaint);
        }
    }

    /**
     * Same as drawLeftLine, for the right series.
     */
    private void drawRightLine(Canvas canvas) {
        Point startPoint = new Point();
        Point endPoint = new Point();
        for (int i = 0; i < mRightPoints.length - 1; i++) {
            startPoint = mRightPoints[i];
            endPoint = mRightPoints[i + 1];
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                    mPaint);
        }
    }

    /**
     * Builds a new 12 dp black paint on every call; x is the text's centre and y its baseline.
     */
    private void drawText(String content, int x, int y, Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(this.dip2px(12));
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(content, x, y, paint);
    }

    /**
     * 初始化点坐标
     *
     * @return
     */
    private Point[] getLeftPoints() {
        // Screen y grows downward, so each value is measured up from the x-axis: posY = bheight -
        // bheight * value / maxValue, truncated, then shifted by marginTop. With bheight 770,
        // maxValue 100 and marginTop 40, the value 50 lands at 770 - 385 + 40 = 425; 0 lands on
        // the axis and 100 at marginTop. Values above maxValue rise above the plot.
        Point[] points = new Point[this.yLeftRawData.size()];
        for (int i = 0; i < this.yLeftRawData.size(); i++) {
            int posY = bheight
                    - (int) (bheight * ((double) yLeftRawData.get(i) / maxValue));
            points[i] = new Point(xList.get(i), posY + marginTop);
        }
        return points;
    }

    private Point[] getRightPoints() {
        // Same mapping as getLeftPoints for the right series, taking x from xList by the same
        // index.
        Point[] points = new Point[this.yRightRawData.size()];
        for (int i = 0; i < this.yRightRawData.size(); i++) {
            int posY = bheight
                    - (int) (bheight * ((double) yRightRawData.get(i) / maxValue));
            points[i] = new Point(xList.get(i), posY + marginTop);
        }
        return points;
    }

    public void setLeftData(ArrayList<Integer> yLeftRawData) {
        // Moves existing left points vertically with the getLeftPoints mapping, without storing
        // the list or changing x; the list may be no longer than mLeftPoints. It does not call
        // invalidate.
        if (!this.isInit) {
            return;
        }
        if (mLeftPoints != null) {
            for (int i = 0; i < yLeftRawData.size(); i++) {
                int posY = bheight
                        - (int) (bheight * ((double) yLeftRawData.get(i) / maxValue));
                mLeftPoints[i].y = posY + marginTop;
            }
        }
    }

    public void setRightData(ArrayList<Integer> yRightRawData) {
        // Right-series counterpart of setLeftData, with the same limits.
        if (!this.isInit) {
            return;
        }
        if (mRightPoints != null) {
            for (int i = 0; i < yRightRawData.size(); i++) {
                int posY = bheight
                        - (int) (bheight * ((double) yRightRawData.get(i) / maxValue));
                mRightPoints[i].y = posY + marginTop;
            }
        }
    }

    /**
     * Must be called before the view's first layout, since onSizeChanged lays out points from
     * these lists. The lists are kept by reference.
     */
    public void setData(ArrayList<Integer> yLeftRawData,
                        ArrayList<Integer> yRightRawData, ArrayList<String> xRawDatas,
                        ArrayList<String> yRawDatas, int totalValue, int average) {
        this.maxValue = totalValue;
        this.averageValue = average;
        this.mLeftPoints = new Point[yLeftRawData.size()];
        this.mRightPoints = new Point[yRightRawData.size()];
        this.xRawDatas = xRawDatas;
        this.yRawDatas = yRawDatas;
        this.yLeftRawData = yLeftRawData;
        this.yRightRawData = yRightRawData;
        // Integer division. totalValue 100 with average 15 gives 6 gaps, and a zero average
        // throws. The point arrays are replaced by empty slots, which onSizeChanged fills on its
        // first run; after layout they are rebuilt here.
        this.spacingHeight = totalValue / average;
        if (this.isInit) {
            layoutPoints();
        }
    }

    public void setTotalvalue(int tValue) {
        // Only stores the value; points keep their positions until setData, setLeftData or
        // setRightData recomputes them.
        this.maxValue = tValue;

    }

    public void setPjvalue(int pValue) {
        // Changes the generated y labels on the next draw; spacingHeight stays as setData computed
        // it.
        this.averageValue = pValue;
    }

    public void setMargint(int margin) {
        // Read at draw and touch time, but points already laid out keep the old offset until
        // recomputed.
        this.marginTop = margin;
    }

    public void setMarginb(int marginb) {
        // Read only when onSizeChanged derives bheight, so it must be set before the first layout.
        this.marginBottom = marginb;
    }

    public void setMstyle(Linestyle mstyle) {
        this.mStyle = mstyle;
    }

    public void setBheight(int bheight) {
        // A nonzero value set before the first layout replaces the derived plot height; after
        // layout it moves the grid and touch limits but not existing points.
        this.bheight = bheight;
    }

    // dp 转 px
    private int dip2px(float dpValue) {
        // Adds 0.5 before truncating, which rounds positive values: 30 dp at density 3 gives 90.5,
        // truncated to 90.
        return (int) (0.5f + dpValue * dm.density);
    }

    // 颜色变换：高亮选中项的文字
    private void toColor(int currIndex) {
        // Resets every entry to the default colour, then marks currIndex with the selection
        // colour; currIndex must be a valid index.
        for (int i = 0; i < textColors.length; i++) {
            textColors[i] = defaultTextColor;
        }
        textColors[currIndex] = selectTextColor;
    }

    public enum Linestyle {
        Line, Curve
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps receiving the whole gesture: down picks a point,
        // move drags it, up drops it. A drag applies only while y is inside (marginTop, bheight +
        // marginTop + 5]; events outside that band are skipped without ending the drag. Other
        // actions, cancel included, are ignored.
        float ux = event.getX();// 点击
        float uy = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isEdit && moveFlag && this.touchedLine > 0) {
                    if (uy <= marginTop || uy > bheight + marginTop + 5) {
                        break;
                    }
                    if (this.touchedLine == 1) {
                        if ((this.currentIndex < 0)
                                || (this.currentIndex >= mRightPoints.length)) {
                            // 不执行监听事件
                        } else {
                            mRightPoints[this.currentIndex].y = (int) uy;
                            invalidate();
                        }
                    } else {
                        if ((this.currentIndex < 0)
                                || (this.currentIndex >= mLeftPoints.length)) {
                            // 不执行监听事件
                        } else {
                            System.out.println(uy);
                            mLeftPoints[this.currentIndex].y = (int) uy;
                            invalidate();
                            if (onDataUpdateListener != null) {
                                // Inverse of the point mapping. With marginTop 40, bheight 770 and
                                // maxValue 100, a touch at y 425 gives 385 * 100 / 770 = 50,
                                // reported as 100 - 50 = 50; the result is clamped to 0..maxValue.
                                // Only the left series notifies the listener.
                                float value = (uy - marginTop)
                                        * maxValue / bheight;
                                int result = maxValue - (int) value;
                                if (result < 0) {
                                    result = 0;
                                }
                                if (result > maxValue) {
                                    result = maxValue;
                                }
                                onDataUpdateListener.updateItem(this.currentIndex,
                                        result);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (this.isEdit) {
                    // On a hit, toOnTouchDown also sets touchedLine; a miss clears moveFlag, so
                    // move and up are ignored until the next down.
                    this.currentIndex = toOnTouchDown(ux, uy);
                    if (this.currentIndex < 0) {
                        this.moveFlag = false;
                    } else {
                        this.moveFlag = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Places and reports as the move branch does, then ends the drag; the drag ends
                // even when the release is outside the band, and currentIndex keeps its last
                // value.
                if (isEdit && moveFlag && this.touchedLine > 0) {
                    if (uy > marginTop && uy <= bheight + marginTop + 5) {
                        if (this.touchedLine == 1) {
                            if ((this.currentIndex < 0)
                                    || (this.currentIndex >= mRightPoints.length)) {
                                // 不执行监听事件
                            } else {
                                mRightPoints[this.currentIndex].y = (int) uy;
                                invalidate();
                            }
                        } else {
                            if ((this.currentIndex < 0)
                                    || (this.currentIndex >= mLeftPoints.length)) {
                                // 不执行监听事件
                            } else {
                                System.out.println(uy);
                                mLeftPoints[this.currentIndex].y = (int) uy;
                                invalidate();
                                if (onDataUpdateListener != null) {
                                    float value = (uy - marginTop)
                                            * maxValue / bheight;
                                    int result = maxValue - (int) value;
                                    if (result < 0) {
                                        result = 0;
                                    }
                                    if (result > maxValue) {
                                        result = maxValue;
                                    }
                                    onDataUpdateListener.updateItem(this.currentIndex,
                                            result);
                                }
                            }
                        }
                    }
                    moveFlag = false;
                    touchedLine = 0;
                }


                break;
        }

        return true;
    }

    /***
     * 查找被点中的点，返回其下标，未点中返回 -1
     */
    private int toOnTouchDown(float x, float y) {
        // Right points are tested first, so where markers overlap the right series wins, and
        // within a series the lowest index wins. The hit box reaches radius pixels on each side of
        // the point, edges included.
        if (isShowRight) {
            for (int i = 0; i < mRightPoints.length; i++) {
                Point point = mRightPoints[i];
                if (x >= point.x - radius && x <= point.x + radius
                        && y >= point.y - radius && y <= point.y + radius) {
                    touchedLine = 1;
                    return i;
                }
            }
        }
        if (isShowLeft) {
            for (int i = 0; i < mLeftPoints.length; i++) {
                Point point = mLeftPoints[i];
                if (x >= point.x - radius && x <= point.x + radius
                        && y >= point.y - radius && y <= point.y + radius) {
                    touchedLine = 2;
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 监听接口
     */
    public interface OnChooseItemListener {
        public void chooseItem(int index, String clickText);
    }

    public void addOnChooseItemListener(OnChooseItemListener listener) {
        // Keeps a single listener; a later call replaces it.
        onChooseItemListener = listener;
    }

    /*******************
     * 数据更新事件*
     ********************/
    public interface OnDataUpdateListener {
        public void updateItem(int index, int value);
    }

    public void setOnDataUpdateListener(OnDataUpdateListener listener) {
        // Keeps a single listener; a later call replaces it, and null stops the value reports.
        onDataUpdateListener = listener;
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        // Renders the drawable into a square bitmap of radius * 4 pixels (100 with the default
        // radius), stretched to fill through setBounds, which also changes the drawable's own
        // bounds. An opaque drawable gets RGB_565, which has no alpha; any other gets ARGB_8888.
        final int height = radius * 4;
        final int width = radius * 4;

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, radius * 4, radius * 4);
        drawable.draw(canvas);
        return bitmap;
    }
}
