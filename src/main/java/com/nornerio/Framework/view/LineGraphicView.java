/*
 * Draws a two-series line chart with a dashed grid and axis labels, and lets the user drag points
 * vertically when editing is on. setData stores the value lists, labels and scale. The first
 * onSizeChanged fixes the chart area and calls layoutPoints, which turns values into pixel Points
 * in mLeftPoints and mRightPoints. onDraw paints the grid, the labels and both series from those
 * arrays. onTouchEvent hit-tests a press with toOnTouchDown, moves the held point's y as the
 * finger moves, and for the left series reports the value back through OnDataUpdateListener.
 * layoutPoints reads the lists passed to setData, so setData is expected before the first size
 * change.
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

public class LineGraphicView extends View {
    public interface OnChooseItemListener{
        void  chooseItem(int index, String text);
    }
    /**
     * Receives the index of a dragged left-series point and its value, converted back from the
     * touch y and clamped to 0..maxValue.
     */
    public interface OnDataUpdateListener{
        void  updateItem(int index, int value);
    }
    private OnChooseItemListener onChooseItemListener;
    private OnDataUpdateListener onDataUpdateListener;
    //屏幕参数
    private DisplayMetrics dm;

    private Context mContext;

    // 图表区高

    private int bheight=0;
    // 左侧留白宽度
    private int blwidh;

    // canvas高
    private int canvasHeight ;
    // canvas宽
    private int canvasWidth ;
    // 上下间隔
    private int marginTop = 40;
    private int marginBottom = 40;
    private int touchedLine=0;
    public  enum Linestyle{Line,Curve};
    /**
     * Public flags read at draw and touch time. isEdit gates all touch handling, and a change to
     * the show flags takes effect on the next draw.
     */
    public boolean isEdit,  isShowHorizontal,  isShowVertical,  isShowLeft,isShowRight;
    public float lineStrokeWidth;
    private Linestyle mStyle= Linestyle.Line;//折线样式
    // 数据
    private final List<Pair<Float, Float>> nodeValue = new ArrayList<>();
    /**
     * These initializers run after super(), so getContext() is already set. The sizes are fixed at
     * construction from the display density.
     */
    private final int outRadius = dp2px(getContext(), 6);
    private final int inRadius = dp2px(getContext(), 3);
    private final float mSideLength = dp2px(getContext(), 20);//左右两侧的空间
    private final int mScreenWidth = getScreenWidth(getContext());
    private int mSpaceLength;// 每个点的间隔距离
    private int cScreenWidth = getScreenWidth(getContext());// 屏幕宽度

    //面板工具
    private Paint mOutCirclePaint, mInCirclePaint, mFillCirclePaint;

    //绘笔
    private Paint mPaint;



    private int mLength;// 折线上的数值个数
    private ArrayList<Integer> xList = new ArrayList<>();
    /**
     * Pixel positions built by layoutPoints, one per value. Dragging and setLeftData/setRightData
     * change their y in place.
     */
    private Point mLeftPoints[] ,mRightPoints[];// 要画的Point数组

    // 坐标轴文字及原始数据
    private ArrayList<String> xRawDatas,yRawDatas;
    private ArrayList<Integer>  yLeftRawData,yRightRawData;

    //均值
    private int averageValue;

    //最大值
    private int maxValue;
    // Y轴上的格数
    private int spacingHeight;

    /**
     * True from a press that hit a point until the finger lifts.
     */
    private boolean moveFlag=false;
    private int shiftDownHeight = 0;
    /**
     * Half the side of the square touch box around each point, in raw pixels. drawableToBitmap
     * also uses it for its 4 * radius size.
     */
    private int radius = 25;
    private int defaultTextColor = 0xFFA0A0A0;
    private int selectTextColor = 0xFF007DF7;
    private List<String> strings = new ArrayList<>();
    private int[] textColors;
    /**
     * Index returned by the last hit test, or -1 when the press missed every point.
     */
    private int currentIndex = -1;



    public LineGraphicView(Context  context, AttributeSet  attrs) {
        super(context,  attrs);
        mContext=context;
        initView();
    }
    public LineGraphicView(Context mContext) {
        this(mContext, null);
    }

    /**
     * The count is fixed at 7 here. For example, with a 1080px screen and 20dp sides at density 3
     * (60px), the spacing is (1080 - 120) / 6 = 160.
     */
    private void getSpaceLength(){
        mLength=7;
        mSpaceLength = (int) (mScreenWidth - 2 * mSideLength) / (mLength-1);
    }

    /**
     * Static and rounded, so it can run inside the field initializers before initView.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }
    /**
     * Fills dm, which dip2px depends on. It runs from the constructor, before any measure or draw
     * path calls dip2px.
     */
    private void initView(){

        isEdit=false;
         isShowHorizontal = true;
        isShowVertical = true;
        isShowLeft = true;
        isShowRight = true;
        lineStrokeWidth = 3.5F;


        getSpaceLength();
        //外圈圆
        mOutCirclePaint = new Paint();
        mOutCirclePaint.setColor(Color.GREEN);
        mOutCirclePaint.setStyle(Paint.Style.FILL);//
        mOutCirclePaint.setAntiAlias(true);

        //圈中圆
        mInCirclePaint = new Paint();
        mInCirclePaint.setColor(Color.GRAY);
        mInCirclePaint.setStyle(Paint.Style.STROKE);
        mInCirclePaint.setStrokeWidth(dp2px(getContext(), 2));
        mInCirclePaint.setAntiAlias(true);

        //里圈中圆
        mFillCirclePaint = new Paint();
        mFillCirclePaint.setColor(Color.GRAY);
        mFillCirclePaint.setStyle(Paint.Style.FILL);
        mFillCirclePaint.setAntiAlias(true);
        //定义画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dm = new DisplayMetrics();

        WindowManager wm= (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);


    }
    /**
     * 尺寸确定后计算各坐标点，只执行一次
     */
    private boolean isMeasure = true;
    /**
     * Set once the first layout exists. setLeftData and setRightData do nothing before that.
     */
    public boolean isInit = false;
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: height 800, marginBottom 40, density 3 gives bheight = 800 - 40 - 90 = 670,
        // unless setBheight set a nonzero value first.
        if (isMeasure) {
            // canvas  高度
            canvasHeight=getHeight();
            // canvas  宽度
            canvasWidth=getWidth();
            if(bheight==0)
                bheight=canvasHeight-marginBottom-dip2px(30);
            // A 30dp left gutter. The y labels are centred at half of it.
            blwidh=dip2px(30);
            isMeasure = false;
            layoutPoints();
            isInit = true;
        }
    }

    /**
     * Columns use integer division of the width after the gutter. For width 1080, gutter 90 and 7
     * values: 990 / 7 = 141, so x = 90, 231, ..., 936. The right series reuses xList by index, so
     * it takes x positions from the left series' columns.
     */
    private void layoutPoints() {
        xList.clear();
        //根据坐标点 横坐标位置，rawData个数
        for (int i = 0; i < yLeftRawData.size(); i++) {
            xList.add(blwidh+(canvasWidth-blwidh) / yLeftRawData.size() * i);
        }
        mLeftPoints= getLeftPoints();
        mRightPoints=getRightPoints();
    }

    private void drawCircleLine(Canvas canvas) {
        for (int i = 0; i < mLeftPoints.length; i++) {
            Point value =mLeftPoints[i];
            canvas.drawCircle(value.x, value.y, outRadius, mOutCirclePaint);
            canvas.drawCircle(value.x, value.y, inRadius, mFillCirclePaint);
            canvas.drawCircle(value.x, value.y, inRadius, mInCirclePaint);
        }
    }

    /**
     * Each segment is its own cubic Path. Both control points sit at the midpoint x, one at p0.y
     * and one at p1.y, so the curve leaves and enters each point horizontally.
     */
    private void drawScrollLine(Canvas canvas) {
        Point controlPoint1 = new Point();
        Point controlPoint2 = new Point();
        for ( int i = 0; i < mLeftPoints.length-1; ++i) {

            Log.d("TAG", "mLeftPoints[i]: " + mLeftPoints[i]);
            Point p0=mLeftPoints[i];
            Point p1=mLeftPoints[i+1];
            int xDis =  (p0.x + p1.x)/ 2;

            controlPoint1 = new Point ();
            controlPoint2 = new Point ();
            controlPoint1.y = p0.y ;
            controlPoint1.x = xDis ;
            controlPoint2.y = p1.y ;
            controlPoint2.x = xDis ;
            Path  path = new Path();
            path.moveTo(p0.x, p0.y);
            path.cubicTo(controlPoint1.x,controlPoint1.y,controlPoint2.x,controlPoint2.y,p1.x,p1.y);
            canvas.drawPath(path, mPaint);
        }
    }
    /**
     * Same curve construction as drawScrollLine, applied to the right series.
     */
    private void drawRightScrollLine(Canvas canvas) {
        Point controlPoint1 = new Point();
        Point controlPoint2 = new Point();
        for ( int i = 0; i < mRightPoints.length-1; ++i) {
            Point p0=mRightPoints[i];
            Point p1=mRightPoints[i+1];
            int xDis =  (p0.x + p1.x)/ 2;

            controlPoint1 = new Point ();
            controlPoint2 = new Point ();
            controlPoint1.y = p0.y ;
            controlPoint1.x = xDis ;
            controlPoint2.y = p1.y ;
            controlPoint2.x = xDis ;
            Path  path = new Path();
            path.moveTo(p0.x, p0.y);
            path.cubicTo(controlPoint1.x,controlPoint1.y,controlPoint2.x,controlPoint2.y,p1.x,p1.y);
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * Straight segments joining consecutive left points in order.
     */
    private void drawLeftLine(Canvas canvas) {
        Point p1 = new Point();
        Point p2 = new Point();
        for (int i = 0; i < mLeftPoints.length - 1; ++i) {
            p1 = mLeftPoints[i];
            p2 = mLeftPoints[i + 1];
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, mPaint);
        }
    }
    private void drawRightLine(Canvas canvas) {
        Point p1 = new Point();
        Point p2 = new Point();
        for (int i = 0; i < mRightPoints.length - 1; ++i) {
            p1 = mRightPoints[i];
            p2 = mRightPoints[ i + 1];
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, mPaint);
        }
    }



    /**
     * 画控件
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setStrokeWidth(dip2px( 1));
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.FILL);
        // 设置虚线
        DashPathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 2);
        mPaint.setPathEffect(effects);
        // 画所有X轴
        drawAllXLine(canvas);
        // 画所有Y轴
        drawAllYLine(canvas);

        if(isShowLeft) {
            mPaint.setPathEffect(null);

            mPaint.setColor(Color.rgb(255, 0, 0));
            mPaint.setStrokeWidth(dip2px(lineStrokeWidth));
            mPaint.setStyle(Paint.Style.STROKE);
            if (mStyle == Linestyle.Curve) {
                drawScrollLine(canvas);
            } else {
                drawLeftLine(canvas);
            }
            // 画圆点
            mPaint.setStyle(Paint.Style.FILL);
            // Each marker is a red disc of radius 20px with a white disc of 10px on top. These are
            // raw pixels, not dp.
            for (int i = 0; i < mLeftPoints.length; i++) {
                mPaint.setColor(Color.rgb(255, 0, 0));
                canvas.drawCircle( mLeftPoints[i].x,mLeftPoints[i].y , 20, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle( mLeftPoints[i].x, mLeftPoints[i].y, 10, mPaint);

            }
        }
        if(isShowRight) {
            mPaint.setPathEffect(null);

            mPaint.setColor(Color.rgb(0, 0, 255));
            mPaint.setStrokeWidth(dip2px(lineStrokeWidth));
            mPaint.setStyle(Paint.Style.STROKE);
            if (mStyle == Linestyle.Curve) {
                drawRightScrollLine(canvas);
            } else {
                drawRightLine(canvas);
            }
            // 画方点
            mPaint.setStyle(Paint.Style.FILL);
            // Each marker is a blue 40px square with a white 20px square inside, which keeps the
            // right series apart from the circular left markers.
            for (int i = 0; i < mRightPoints.length; i++) {
                mPaint.setColor(Color.rgb(0, 0, 255));
                canvas.drawRect( mRightPoints[i].x-20,mRightPoints[i].y-20,mRightPoints[i].x+20,mRightPoints[i].y+20 ,mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawRect( mRightPoints[i].x-10,mRightPoints[i].y-10,mRightPoints[i].x+10,mRightPoints[i].y+10 ,mPaint);
            }
        }
    }
    /**
     * 画所有X轴
     */
    private void drawAllXLine(Canvas canvas) {
        // Draws spacingHeight + 1 rows from the bottom up. Row i sits at bheight - (bheight /
        // spacingHeight) * i + marginTop. For bheight 670, spacingHeight 5 and marginTop 40, the
        // rows land at 710, 576, ..., 40. The labels come from yRawDatas where an entry exists,
        // otherwise averageValue * i.
        for (int i = 0; i < spacingHeight+1; i++) {
            if(isShowHorizontal)
            canvas.drawLine(blwidh, bheight-bheight/spacingHeight*i+marginTop, canvasWidth-blwidh, bheight-bheight/spacingHeight*i+marginTop, mPaint);
            if(yRawDatas!=null && i<yRawDatas.size())
                drawText(yRawDatas.get(i),blwidh/2,bheight-bheight/spacingHeight*i+marginTop, canvas);
            else
                drawText(String.valueOf(averageValue*i),blwidh/2,bheight-bheight/spacingHeight*i+marginTop, canvas);

        }

    }


    //画所有Y轴
    private void drawAllYLine(Canvas canvas) {
        // One column per left value, at the same x as layoutPoints. Labels sit at bheight + 30dp,
        // and xRawDatas needs an entry for every left value.
        for (int i = 0; i < yLeftRawData.size(); i++) {
            if(isShowVertical)
                canvas.drawLine(blwidh+(canvasWidth-blwidh) / yLeftRawData.size() * i, marginTop, blwidh+(canvasWidth-blwidh) / yLeftRawData.size() * i, bheight+marginTop, mPaint);

            drawText(xRawDatas.get(i), blwidh+(canvasWidth-blwidh) / yLeftRawData.size() * i, bheight+dip2px(30), canvas);
        }

    }

    /**
     * Uses its own local Paint, so the shared mPaint state is untouched. y is the text baseline
     * and x its centre.
     */
    private void drawText(String string,int x,int y,Canvas canvas) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(dip2px(12));
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(string, x, y, mPaint);
    }

    /**
     * A value of 0 maps to the bottom (bheight + marginTop) and maxValue to the top (marginTop).
     * Example: value 25, maxValue 100, bheight 670 gives 670 - 167 = 503, then 543. Values above
     * maxValue land above the chart area.
     */
    private Point[] getLeftPoints() {
        Point[] points = new Point[yLeftRawData.size()];
        for (int i = 0; i < yLeftRawData.size(); i++) {
            int y =bheight - (int) (bheight* (yLeftRawData.get(i) / (double) maxValue));
            points[i] = new Point(xList.get(i), y+marginTop);

        }
        return points;
    }
    private Point[] getRightPoints() {
        Point[] points = new Point[yRightRawData.size()];
        for (int i = 0; i < yRightRawData.size(); i++) {
            int y =bheight - (int) (bheight* (yRightRawData.get(i) / (double) maxValue));
            points[i] = new Point(xList.get(i), y+marginTop);

        }
        return points;
    }
    /**
     * Uses the same value-to-y mapping as getLeftPoints, but only moves existing points. x,
     * yLeftRawData and the screen are left as they are until something invalidates.
     */
    public void setLeftData(ArrayList<Integer> hdata){
        if(isInit==false)
            return;
        if(mLeftPoints != null){
            for (int i = 0; i < hdata.size(); i++) {
                int y =bheight - (int) (bheight* (hdata.get(i) / (double) maxValue));
                mLeftPoints[i].y = y+marginTop;
            }
        }
    }
    /**
     * Right-series counterpart of setLeftData with the same mapping and limits.
     */
    public void setRightData(ArrayList<Integer> hdata){
        if(isInit==false)
            return;
        if(mRightPoints != null){
            for (int i = 0; i < hdata.size(); i++) {
                int y =bheight - (int) (bheight* (hdata.get(i) / (double) maxValue));
                mRightPoints[i].y = y+marginTop;
            }
        }
    }




    /*****************************************************
     * 设置初始参数
     *****************************************************/
    public void setData(ArrayList<Integer> yLeftRawData,ArrayList<Integer> yRightRawData, ArrayList<String> xRawDatas, ArrayList<String> yRawDatas, int maxValue, int averageValue) {
        this.maxValue = maxValue;
        this.averageValue = averageValue;
        mLeftPoints = new Point[yLeftRawData.size()];
        mRightPoints = new Point[yRightRawData.size()];
        this.xRawDatas = xRawDatas;
        this.yRawDatas =yRawDatas;
        this.yLeftRawData = yLeftRawData;
        this.yRightRawData = yRightRawData;
        spacingHeight = maxValue / averageValue;
        if (!isMeasure) {
            layoutPoints();
            invalidate();
        }

    }
    /**
     * Changes only the scale used by later mappings. spacingHeight and the existing points keep
     * their old values.
     */
    public void setTotalvalue(int totalvalue) {
        this.maxValue = totalvalue;
    }
    /**
     * Changes only the fallback y-label step. spacingHeight is not recomputed.
     */
    public void setPjvalue(int pjvalue) {
        this.averageValue = pjvalue;
    }
    public void setMargint(int margin) {this.marginTop = margin; }
    public void setMarginb(int marginb) {this.marginBottom = marginb; }
    public void setMstyle(Linestyle mstyle) {this.mStyle = mstyle;}
    /**
     * Read only in the first onSizeChanged. A nonzero value set before then replaces the derived
     * chart height.
     */
    public void setBheight(int bheight) {this.bheight = bheight; }

    /**
     * Adds 0.5 before truncating, which rounds positive values to the nearest pixel, using the
     * density in dm.
     */
    private int dip2px(float dip) {
        return (int) (dip * dm.density + .5f);
    }

    private void toColor(int index) {
        for (int i = 0; i < textColors.length; i++) {
            textColors[i] = defaultTextColor;
        }

        textColors[index] = selectTextColor;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int res;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(isEdit){
                    res = toOnTouchDown(x, y);
                    currentIndex = res;
                    if (res >= 0) {
                        moveFlag = true;
                    } else {
                        moveFlag = false;
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if(isEdit){
                    if (moveFlag) {
                        // touchedLine is 1 for the right series and 2 for the left, set by
                        // toOnTouchDown; 0 means nothing is held. A drag is only accepted inside
                        // the chart area plus 5px below it.
                        if (touchedLine>0 && y > marginTop && y <= (bheight+marginTop+5)) {
                            if(touchedLine==1){
                                if(currentIndex >-1 && currentIndex<mRightPoints.length) {
                                    // The right series only moves on screen. No listener call
                                    // reports its value.
                                    mRightPoints[currentIndex].y = (int) (y);
                                    invalidate();
                                }
                            }else{
                                if(currentIndex >-1 && currentIndex<mLeftPoints.length) {
                                    System.out.println(y);
                                    mLeftPoints[currentIndex].y = (int) (y);
                                    invalidate();
                                    if(onDataUpdateListener!=null)
                                    {
                                        // Inverts the draw mapping. Example: y 543, marginTop 40,
                                        // bheight 670, maxValue 100 gives 503 * 100 / 670 = 75, so
                                        // v = 25. The clamps matter because y may lie up to 5px
                                        // below the chart, which would give a negative value.
                                        int v=maxValue-(int)((y-marginTop)*maxValue/bheight);
                                        v=v>=0?v:0;
                                        v=v<=maxValue?v:maxValue;

                                        onDataUpdateListener.updateItem(currentIndex,v);
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if(isEdit ){
                    if (moveFlag && touchedLine>0) {
                        // The final position is applied only inside the allowed band. The hold
                        // state is cleared either way, ending the drag.
                        if (y > marginTop && y <= (bheight+marginTop+5)) {
                            if(touchedLine==1){
                                if(currentIndex >-1 && currentIndex<mRightPoints.length) {
                                    mRightPoints[currentIndex].y = (int) (y);
                                    invalidate();
                                }
                            }else{
                                if(currentIndex >-1 && currentIndex<mLeftPoints.length) {
                                    System.out.println(y);
                                    mLeftPoints[currentIndex].y = (int) (y);
                                    invalidate();
                                    if(onDataUpdateListener!=null)
                                    {
                                        int v=maxValue-(int)((y-marginTop)*maxValue/bheight);
                                        v=v>=0?v:0;
                                        v=v<=maxValue?v:maxValue;

                                        onDataUpdateListener.updateItem(currentIndex,v);
                                    }
                                }
                            }
                        }
                        moveFlag = false;
                        touchedLine=0;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The right series is tested first, and within a series the lowest index wins, so overlapping
     * points resolve to the right series. The hit box is a square of side 2 * radius (50px)
     * centred on the point.
     */
    private int toOnTouchDown(float x, float y) {

        if(isShowRight) {
            //判断右侧动
            for (int h = 0; h < mRightPoints.length; h++) {
                Point point = mRightPoints[h];
                if (x >= point.x - radius && x <= point.x + radius && y >= point.y - radius && y <= point.y + radius) {
                    touchedLine = 1;
                    return h;
                }
            }
        }
        if(isShowLeft) {
            for (int h = 0; h < mLeftPoints.length; h++) {
                Point point = mLeftPoints[h];
                if (x >= point.x - radius && x <= point.x + radius && y >= point.y - radius && y <= point.y + radius) {
                    touchedLine = 2;
                    return h;
                }

            }
        }
        return -1;
    }
    public void addOnChooseItemListener(OnChooseItemListener onChooseItemListener){
        this.onChooseItemListener = onChooseItemListener;
    }
    public void setOnDataUpdateListener(OnDataUpdateListener onDataUpdateListener){
        this.onDataUpdateListener = onDataUpdateListener;
    }

    public Bitmap drawableToBitmap(Drawable drawable)
    {

        // A 100px square for the default radius. It uses ARGB_8888 unless the drawable reports
        // itself opaque, in which case it uses the smaller RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(radius * 4, radius * 4, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable passed in, so it keeps these bounds after the call.
        drawable.setBounds(0, 0, radius * 4, radius * 4);
        drawable.draw(canvas);

        return bitmap;
    }
}
