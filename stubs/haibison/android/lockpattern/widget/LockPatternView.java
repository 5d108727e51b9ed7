/*
 * Stand-in for the pattern view of the android-lockpattern library
 * (haibison.android.lockpattern.widget.LockPatternView), which is not served: a 3x3 grid of dots that
 * the user connects with one finger. Its animation pieces (CellSizeUpdateListener,
 * AnimationEndRunnableListener, PatternAnimationRunnable, LineEndAnimatorUpdateListener,
 * LineAnimationEndListener, CellSizeAnimatorListener) and parcel creators (CellCreator,
 * SavedStateCreator) are the classes of the same names in the package "unnamed".
 */
package haibison.android.lockpattern.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import haibison.android.lockpattern.util.FloatAnimator;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationEndRunnableListener;
import unnamed.CellCreator;
import unnamed.CellSizeAnimatorListener;
import unnamed.CellSizeUpdateListener;
import unnamed.LineAnimationEndListener;
import unnamed.LineEndAnimatorUpdateListener;
import unnamed.PatternAnimationRunnable;
import unnamed.SavedStateCreator;

/**
 * Displays and detects the user's unlock pattern: a 3x3 grid of dots that the user connects with a
 * finger. Cells passed over between two hit cells in a straight line are added too.
 */
public class LockPatternView extends View {

    /**
     * Number of cells in a row or a column.
     */
    public static final int MATRIX_WIDTH = 3;

    /**
     * Number of cells.
     */
    public static final int MATRIX_SIZE = MATRIX_WIDTH * MATRIX_WIDTH;

    /**
     * How long each cell takes to light up in {@link DisplayMode#Animate}, in milliseconds.
     */
    private static final int MILLIS_PER_CIRCLE_ANIMATING = 700;

    /**
     * The part of a square, in each direction, that counts as a hit on its dot.
     */
    private static final float HIT_FACTOR = 0.6f;

    private static final int COLOR_REGULAR = 0xFFB0B0B0;
    private static final int COLOR_SUCCESS = 0xFF33B5E5;
    private static final int COLOR_ERROR = 0xFFFF4444;

    /**
     * A cell of the grid.
     */
    public static class Cell implements Parcelable {

        private static final Cell[][] sCells = new Cell[MATRIX_WIDTH][MATRIX_WIDTH];

        static {
            for (int i = 0; i < MATRIX_WIDTH; i++)
                for (int j = 0; j < MATRIX_WIDTH; j++)
                    sCells[i][j] = new Cell(i, j);
        }

        public static final Parcelable.Creator<Cell> CREATOR = new CellCreator();

        private final int mRow;
        private final int mColumn;

        private Cell(int row, int column) {
            checkRange(row, column);
            mRow = row;
            mColumn = column;
        }

        /**
         * Reads a cell written by {@link #writeToParcel(Parcel, int)}.
         */
        public Cell(Parcel in) {
            mColumn = in.readInt();
            mRow = in.readInt();
        }

        public int getRow() {
            return mRow;
        }

        public int getColumn() {
            return mColumn;
        }

        /**
         * @return the cell's id: {@code row * 3 + column}, from 0 to 8.
         */
        public int getId() {
            return mRow * MATRIX_WIDTH + mColumn;
        }

        /**
         * @return the cell at the given row and column.
         */
        public static Cell of(int row, int column) {
            checkRange(row, column);
            return sCells[row][column];
        }

        /**
         * @return the cell with the given id (see {@link #getId()}).
         */
        public static Cell of(int id) {
            return of(id / MATRIX_WIDTH, id % MATRIX_WIDTH);
        }

        private static void checkRange(int row, int column) {
            if (row < 0 || row >= MATRIX_WIDTH)
                throw new IllegalArgumentException("row must be in range 0-" + (MATRIX_WIDTH - 1));
            if (column < 0 || column >= MATRIX_WIDTH)
                throw new IllegalArgumentException("column must be in range 0-" + (MATRIX_WIDTH - 1));
        }

        @Override
        public String toString() {
            return "(ROW=" + mRow + ",COL=" + mColumn + ")";
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof Cell)
                return mColumn == ((Cell) object).mColumn && mRow == ((Cell) object).mRow;
            return false;
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mColumn);
            dest.writeInt(mRow);
        }
    }

    /**
     * How to display the current pattern.
     */
    public enum DisplayMode {
        /**
         * The pattern drawn is correct (i.e draw it in a friendly color).
         */
        Correct,
        /**
         * Animate the pattern (for demo, and help).
         */
        Animate,
        /**
         * The pattern is wrong (i.e draw a foreboding color).
         */
        Wrong
    }

    /**
     * The call back interface for detecting patterns entered by the user.
     */
    public interface OnPatternListener {

        /**
         * A new pattern has begun.
         */
        void onPatternStart();

        /**
         * The pattern was cleared.
         */
        void onPatternCleared();

        /**
         * The user extended the pattern currently being drawn by one cell.
         */
        void onPatternCellAdded(List<Cell> pattern);

        /**
         * A pattern was detected from the user.
         */
        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * The drawing state of one dot: its size and the end of the line that leads to it.
     */
    public static class CellState {
        public float size;
        public float lineEndX = Float.MIN_VALUE;
        public float lineEndY = Float.MIN_VALUE;
        public ValueAnimator lineAnimator;
    }

    private final CellState[][] mCellStates;
    private final float mDotSize;
    private final float mDotSizeActivated;
    private final float mPathWidth;
    private final Paint mPaint = new Paint();
    private final Paint mPathPaint = new Paint();
    private final Path mCurrentPath = new Path();
    private final Interpolator mFastOutSlowInInterpolator;
    private final Interpolator mLinearOutSlowInInterpolator;

    private OnPatternListener mOnPatternListener;
    private final ArrayList<Cell> mPattern = new ArrayList<Cell>(MATRIX_SIZE);

    /**
     * Lookup table for the cells of the pattern, to draw them quickly.
     */
    private final boolean[][] mPatternDrawLookup = new boolean[MATRIX_WIDTH][MATRIX_WIDTH];

    /**
     * The position of the finger (or of the animated line's end in {@link DisplayMode#Animate}).
     */
    private float mInProgressX = -1;
    private float mInProgressY = -1;

    private long mAnimatingPeriodStart;
    private DisplayMode mPatternDisplayMode = DisplayMode.Correct;
    private boolean mInStealthMode = false;
    private boolean mEnableHapticFeedback = true;
    private boolean mPatternInProgress = false;

    private float mSquareWidth;
    private float mSquareHeight;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);

        float density = getResources().getDisplayMetrics().density;
        mDotSize = 12 * density;
        mDotSizeActivated = 28 * density;
        mPathWidth = 3 * density;

        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mPathPaint.setAntiAlias(true);
        mPathPaint.setDither(true);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeWidth(mPathWidth);

        mCellStates = new CellState[MATRIX_WIDTH][MATRIX_WIDTH];
        for (int i = 0; i < MATRIX_WIDTH; i++) {
            for (int j = 0; j < MATRIX_WIDTH; j++) {
                mCellStates[i][j] = new CellState();
                mCellStates[i][j].size = mDotSize;
            }
        }

        mFastOutSlowInInterpolator = AnimationUtils.loadInterpolator(context,
                android.R.interpolator.fast_out_slow_in);
        mLinearOutSlowInInterpolator = AnimationUtils.loadInterpolator(context,
                android.R.interpolator.linear_out_slow_in);
    }

    /**
     * In stealth mode the path and the activation of the dots are not shown (a wrong pattern still is).
     */
    public void setInStealthMode(boolean inStealthMode) {
        mInStealthMode = inStealthMode;
    }

    /**
     * Whether each hit cell gives haptic feedback.
     */
    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        mEnableHapticFeedback = tactileFeedbackEnabled;
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    /**
     * Shows a pattern, e.g. a captcha to redraw (with {@link DisplayMode#Animate}).
     */
    public void setPattern(DisplayMode displayMode, List<Cell> pattern) {
        mPattern.clear();
        mPattern.addAll(pattern);
        clearPatternDrawLookup();
        for (Cell cell : pattern)
            mPatternDrawLookup[cell.getRow()][cell.getColumn()] = true;
        setDisplayMode(displayMode);
    }

    /**
     * Sets how the current pattern is shown. {@link DisplayMode#Animate} needs a pattern.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        mPatternDisplayMode = displayMode;
        if (displayMode == DisplayMode.Animate) {
            if (mPattern.isEmpty())
                throw new IllegalStateException("you must have a pattern to "
                        + "animate if you want to set the display mode to animate");
            mAnimatingPeriodStart = SystemClock.elapsedRealtime();
            final Cell first = mPattern.get(0);
            mInProgressX = getCenterXForColumn(first.getColumn());
            mInProgressY = getCenterYForRow(first.getRow());
            clearPatternDrawLookup();
        }
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return mPatternDisplayMode;
    }

    /**
     * Clears the pattern.
     */
    public void clearPattern() {
        resetPattern();
    }

    private void resetPattern() {
        mPattern.clear();
        clearPatternDrawLookup();
        mPatternDisplayMode = DisplayMode.Correct;
        invalidate();
    }

    private void clearPatternDrawLookup() {
        for (int i = 0; i < MATRIX_WIDTH; i++)
            for (int j = 0; j < MATRIX_WIDTH; j++)
                mPatternDrawLookup[i][j] = false;
    }

    private void notifyCellAdded() {
        if (mOnPatternListener != null)
            mOnPatternListener.onPatternCellAdded(new ArrayList<Cell>(mPattern));
    }

    private void notifyPatternStarted() {
        if (mOnPatternListener != null)
            mOnPatternListener.onPatternStart();
    }

    private void notifyPatternDetected() {
        if (mOnPatternListener != null)
            mOnPatternListener.onPatternDetected(new ArrayList<Cell>(mPattern));
    }

    private void notifyPatternCleared() {
        if (mOnPatternListener != null)
            mOnPatternListener.onPatternCleared();
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return (int) (MATRIX_WIDTH * mDotSizeActivated * 2);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return (int) (MATRIX_WIDTH * mDotSizeActivated * 2);
    }

    private int resolveMeasured(int measureSpec, int desired) {
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                return desired;
            case MeasureSpec.AT_MOST:
                return Math.max(specSize, desired);
            default:
                return specSize;
        }
    }

    /**
     * The view is square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = resolveMeasured(widthMeasureSpec, getSuggestedMinimumWidth());
        int viewHeight = resolveMeasured(heightMeasureSpec, getSuggestedMinimumHeight());
        int size = Math.min(viewWidth, viewHeight);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mSquareWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) MATRIX_WIDTH;
        mSquareHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) MATRIX_WIDTH;
    }

    private float getCenterXForColumn(int column) {
        return getPaddingLeft() + column * mSquareWidth + mSquareWidth / 2f;
    }

    private float getCenterYForRow(int row) {
        return getPaddingTop() + row * mSquareHeight + mSquareHeight / 2f;
    }

    /**
     * @return the row hit by {@code y}, or -1.
     */
    private int getRowHit(float y) {
        final float hitSize = mSquareHeight * HIT_FACTOR;
        float offset = getPaddingTop() + (mSquareHeight - hitSize) / 2f;
        for (int i = 0; i < MATRIX_WIDTH; i++) {
            final float hitTop = offset + mSquareHeight * i;
            if (y >= hitTop && y <= hitTop + hitSize)
                return i;
        }
        return -1;
    }

    /**
     * @return the column hit by {@code x}, or -1.
     */
    private int getColumnHit(float x) {
        final float hitSize = mSquareWidth * HIT_FACTOR;
        float offset = getPaddingLeft() + (mSquareWidth - hitSize) / 2f;
        for (int i = 0; i < MATRIX_WIDTH; i++) {
            final float hitLeft = offset + mSquareWidth * i;
            if (x >= hitLeft && x <= hitLeft + hitSize)
                return i;
        }
        return -1;
    }

    /**
     * @return the cell at the point if it is not in the pattern yet, else {@code null}.
     */
    private Cell checkForNewHit(float x, float y) {
        final int rowHit = getRowHit(y);
        if (rowHit < 0)
            return null;
        final int columnHit = getColumnHit(x);
        if (columnHit < 0)
            return null;
        if (mPatternDrawLookup[rowHit][columnHit])
            return null;
        return Cell.of(rowHit, columnHit);
    }

    /**
     * Adds the cell at the point, with the cell between it and the last one when it jumps over one.
     *
     * @return the hit cell, or {@code null}.
     */
    private Cell detectAndAddHit(float x, float y) {
        final Cell cell = checkForNewHit(x, y);
        if (cell == null)
            return null;

        if (!mPattern.isEmpty()) {
            final Cell lastCell = mPattern.get(mPattern.size() - 1);
            int dRow = cell.getRow() - lastCell.getRow();
            int dColumn = cell.getColumn() - lastCell.getColumn();
            int fillInRow = lastCell.getRow();
            int fillInColumn = lastCell.getColumn();
            if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1)
                fillInRow = lastCell.getRow() + (dRow > 0 ? 1 : -1);
            if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1)
                fillInColumn = lastCell.getColumn() + (dColumn > 0 ? 1 : -1);
            if (!mPatternDrawLookup[fillInRow][fillInColumn])
                addCellToPattern(Cell.of(fillInRow, fillInColumn));
        }

        addCellToPattern(cell);
        if (mEnableHapticFeedback)
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        return cell;
    }

    private void addCellToPattern(Cell newCell) {
        mPatternDrawLookup[newCell.getRow()][newCell.getColumn()] = true;
        mPattern.add(newCell);
        if (!mInStealthMode)
            startCellActivatedAnimation(newCell);
        notifyCellAdded();
    }

    /**
     * The dot grows and shrinks back (see {@link PatternAnimationRunnable}), and the line to it
     * follows from the finger to its center.
     */
    private void startCellActivatedAnimation(Cell cell) {
        final CellState cellState = mCellStates[cell.getRow()][cell.getColumn()];
        startSizeAnimation(mDotSize, mDotSizeActivated, 96, mLinearOutSlowInInterpolator, cellState,
                new PatternAnimationRunnable(this, cellState));
        startLineEndAnimation(cellState, mInProgressX, mInProgressY,
                getCenterXForColumn(cell.getColumn()), getCenterYForRow(cell.getRow()));
    }

    private void startLineEndAnimation(CellState state, float startX, float startY, float targetX,
            float targetY) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new LineEndAnimatorUpdateListener(this, state, startX, targetX,
                startY, targetY));
        valueAnimator.addListener(new LineAnimationEndListener(this, state));
        valueAnimator.setInterpolator(mFastOutSlowInInterpolator);
        valueAnimator.setDuration(100);
        valueAnimator.start();
        state.lineAnimator = valueAnimator;
    }

    private void startSizeAnimation(float start, float end, long duration, Interpolator interpolator,
            CellState state, Runnable endRunnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
            valueAnimator.addUpdateListener(new CellSizeUpdateListener(this, state));
            valueAnimator.addListener(new AnimationEndRunnableListener(this, endRunnable));
            valueAnimator.setInterpolator(interpolator);
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        } else {
            FloatAnimator animator = new FloatAnimator(start, end, duration);
            animator.addEventListener(new CellSizeAnimatorListener(this, state, endRunnable));
            animator.start();
        }
    }

    private void cancelLineAnimations() {
        for (int i = 0; i < MATRIX_WIDTH; i++) {
            for (int j = 0; j < MATRIX_WIDTH; j++) {
                CellState state = mCellStates[i][j];
                if (state.lineAnimator != null) {
                    state.lineAnimator.cancel();
                    state.lineEndX = Float.MIN_VALUE;
                    state.lineEndY = Float.MIN_VALUE;
                }
            }
        }
    }

    /*
     * Accessors for the animation pieces.
     */

    /** @return the size of a dot that was just hit. */
    public static float getDotSizeActivated(LockPatternView view) {
        return view.mDotSizeActivated;
    }

    /** @return the size of a dot. */
    public static float getDotSize(LockPatternView view) {
        return view.mDotSize;
    }

    /** @return the interpolator with which a hit dot shrinks back. */
    public static Interpolator getFastOutSlowInInterpolator(LockPatternView view) {
        return view.mFastOutSlowInInterpolator;
    }

    /**
     * Animates the size of a dot from {@code start} to {@code end}, then runs {@code endRunnable}
     * (if not {@code null}).
     */
    public static void startSizeAnimation(LockPatternView view, float start, float end, long duration,
            Interpolator interpolator, CellState state, Runnable endRunnable) {
        view.startSizeAnimation(start, end, duration, interpolator, state, endRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mPatternInProgress) {
                    mPatternInProgress = false;
                    resetPattern();
                    notifyPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    private void handleActionDown(MotionEvent event) {
        resetPattern();
        final float x = event.getX();
        final float y = event.getY();
        final Cell hitCell = detectAndAddHit(x, y);
        if (hitCell != null) {
            mPatternInProgress = true;
            mPatternDisplayMode = DisplayMode.Correct;
            notifyPatternStarted();
        } else if (mPatternInProgress) {
            mPatternInProgress = false;
            notifyPatternCleared();
        }
        mInProgressX = x;
        mInProgressY = y;
        invalidate();
    }

    private void handleActionMove(MotionEvent event) {
        final int historySize = event.getHistorySize();
        for (int i = 0; i < historySize + 1; i++) {
            final float x = i < historySize ? event.getHistoricalX(i) : event.getX();
            final float y = i < historySize ? event.getHistoricalY(i) : event.getY();
            final Cell hitCell = detectAndAddHit(x, y);
            if (hitCell != null && mPattern.size() == 1) {
                mPatternInProgress = true;
                notifyPatternStarted();
            }
            mInProgressX = x;
            mInProgressY = y;
        }
        invalidate();
    }

    private void handleActionUp() {
        if (!mPattern.isEmpty()) {
            mPatternInProgress = false;
            cancelLineAnimations();
            notifyPatternDetected();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final ArrayList<Cell> pattern = mPattern;
        final int count = pattern.size();
        final boolean[][] drawLookup = mPatternDrawLookup;

        if (mPatternDisplayMode == DisplayMode.Animate) {
            // Lights up one more cell every MILLIS_PER_CIRCLE_ANIMATING, with the line moving on to
            // the next one, then starts over.
            final int oneCycle = (count + 1) * MILLIS_PER_CIRCLE_ANIMATING;
            final int spotInCycle = (int) (SystemClock.elapsedRealtime() - mAnimatingPeriodStart) % oneCycle;
            final int numCircles = spotInCycle / MILLIS_PER_CIRCLE_ANIMATING;

            clearPatternDrawLookup();
            for (int i = 0; i < numCircles; i++) {
                final Cell cell = pattern.get(i);
                drawLookup[cell.getRow()][cell.getColumn()] = true;
            }

            if (numCircles > 0 && numCircles < count) {
                final float percentageOfNextCircle = ((float) (spotInCycle % MILLIS_PER_CIRCLE_ANIMATING))
                        / MILLIS_PER_CIRCLE_ANIMATING;
                final Cell currentCell = pattern.get(numCircles - 1);
                final float centerX = getCenterXForColumn(currentCell.getColumn());
                final float centerY = getCenterYForRow(currentCell.getRow());
                final Cell nextCell = pattern.get(numCircles);
                final float dx = percentageOfNextCircle * (getCenterXForColumn(nextCell.getColumn()) - centerX);
                final float dy = percentageOfNextCircle * (getCenterYForRow(nextCell.getRow()) - centerY);
                mInProgressX = centerX + dx;
                mInProgressY = centerY + dy;
            }
            invalidate();
        }

        // The dots.
        for (int i = 0; i < MATRIX_WIDTH; i++) {
            float centerY = getCenterYForRow(i);
            for (int j = 0; j < MATRIX_WIDTH; j++) {
                mPaint.setColor(getCurrentColor(drawLookup[i][j]));
                canvas.drawCircle(getCenterXForColumn(j), centerY, mCellStates[i][j].size / 2, mPaint);
            }
        }

        // The path.
        if (!mInStealthMode) {
            mPathPaint.setColor(getCurrentColor(true));
            final Path currentPath = mCurrentPath;
            boolean anyCircles = false;
            float lastX = 0f;
            float lastY = 0f;
            for (int i = 0; i < count; i++) {
                final Cell cell = pattern.get(i);
                if (!drawLookup[cell.getRow()][cell.getColumn()])
                    break;
                anyCircles = true;

                float centerX = getCenterXForColumn(cell.getColumn());
                float centerY = getCenterYForRow(cell.getRow());
                if (i != 0) {
                    CellState state = mCellStates[cell.getRow()][cell.getColumn()];
                    currentPath.rewind();
                    currentPath.moveTo(lastX, lastY);
                    if (state.lineEndX != Float.MIN_VALUE && state.lineEndY != Float.MIN_VALUE)
                        currentPath.lineTo(state.lineEndX, state.lineEndY);
                    else
                        currentPath.lineTo(centerX, centerY);
                    canvas.drawPath(currentPath, mPathPaint);
                }
                lastX = centerX;
                lastY = centerY;
            }

            // The last, unfinished piece to the finger.
            if ((mPatternInProgress || mPatternDisplayMode == DisplayMode.Animate) && anyCircles) {
                currentPath.rewind();
                currentPath.moveTo(lastX, lastY);
                currentPath.lineTo(mInProgressX, mInProgressY);
                canvas.drawPath(currentPath, mPathPaint);
            }
        }
    }

    private int getCurrentColor(boolean partOfPattern) {
        if (!partOfPattern || mPatternInProgress
                || (mInStealthMode && mPatternDisplayMode != DisplayMode.Wrong))
            return COLOR_REGULAR;
        if (mPatternDisplayMode == DisplayMode.Wrong)
            return COLOR_ERROR;
        return COLOR_SUCCESS;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        StringBuilder pattern = new StringBuilder(mPattern.size());
        for (Cell cell : mPattern)
            pattern.append((char) ('0' + cell.getId()));
        return new SavedState(superState, pattern.toString(), mPatternDisplayMode.ordinal(),
                mInStealthMode, mEnableHapticFeedback);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        List<Cell> pattern = new ArrayList<Cell>();
        for (char c : ss.mSerializedPattern.toCharArray())
            pattern.add(Cell.of(c - '0'));
        setPattern(DisplayMode.Correct, pattern);
        mPatternDisplayMode = DisplayMode.values()[ss.mDisplayMode];
        mInStealthMode = ss.mInStealthMode;
        mEnableHapticFeedback = ss.mTactileFeedbackEnabled;
    }

    /**
     * The parcelable for saving and restoring a lock pattern view.
     */
    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        /**
         * The cells' ids, one digit each.
         */
        private final String mSerializedPattern;
        private final int mDisplayMode;
        private final boolean mInStealthMode;
        private final boolean mTactileFeedbackEnabled;

        private SavedState(Parcelable superState, String serializedPattern, int displayMode,
                boolean inStealthMode, boolean tactileFeedbackEnabled) {
            super(superState);
            mSerializedPattern = serializedPattern;
            mDisplayMode = displayMode;
            mInStealthMode = inStealthMode;
            mTactileFeedbackEnabled = tactileFeedbackEnabled;
        }

        /**
         * Reads a state written by {@link #writeToParcel(Parcel, int)}.
         */
        public SavedState(Parcel in) {
            super(in);
            mSerializedPattern = in.readString();
            mDisplayMode = in.readInt();
            mInStealthMode = in.readInt() != 0;
            mTactileFeedbackEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(mSerializedPattern);
            dest.writeInt(mDisplayMode);
            dest.writeInt(mInStealthMode ? 1 : 0);
            dest.writeInt(mTactileFeedbackEnabled ? 1 : 0);
        }
    }
}
