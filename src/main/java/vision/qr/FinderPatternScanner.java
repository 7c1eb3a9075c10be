/*
 * Scans a bit matrix for two bands of alternating runs whose widths follow fixed ratios, one for
 * startPattern and one for middlePattern, and returns their corner points. detect scans for the
 * first ratio from the top-left, then for the second starting at the first band's top-end corner.
 * scanForPattern samples rows until a match, climbs to the highest contiguous matching row, then
 * follows the band downward while its ends stay within 5 pixels. findRatioRun and patternVariance
 * perform the per-row match.
 */
package vision.qr;

import com.google.zxing.ResultPoint;

import app.charset.AnalysisRepository;

import java.util.ArrayList;
import java.util.Arrays;

public final class FinderPatternScanner {
    /**
     * Layout of the eight corners: first band top-start 0, top-end 4, bottom-start 1, bottom-end
     * 5. Second band: top-start 6, top-end 2, bottom-start 7, bottom-end 3.
     */
    public static final int[] cornerOrderA = {0, 4, 1, 5};
    public static final int[] cornerOrderB = {6, 2, 7, 3};
    /**
     * Run widths in modules, alternating and starting with pixels where get() is true.
     * startPattern totals 17 modules and middlePattern 18.
     */
    public static final int[] startPattern = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] middlePattern = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static ArrayList detect(AnalysisRepository matrix) {
        ArrayList list = new ArrayList<>();
        int height = matrix.height;
        // A matrix with no rows yields an empty list.
        if (height > 0) {
            int width = matrix.width;
            ResultPoint[] corners = new ResultPoint[8];
            int startRow = 0;
            int startColumn = 0;
            ResultPoint[] startCorners = scanForPattern(matrix, height, width, 0, 0, startPattern);
            for (int i = 0; i < 4; i++) {
                corners[cornerOrderA[i]] = startCorners[i];
            }
            // When the first band is missing, the second scan starts at row 0, column 0.
            ResultPoint anchor = corners[4];
            if (anchor != null) {
                startColumn = (int) anchor.a;
                startRow = (int) anchor.b;
            }
            ResultPoint[] stopCorners = scanForPattern(matrix, height, width, startRow, startColumn, middlePattern);
            for (int i = 0; i < 4; i++) {
                corners[cornerOrderB[i]] = stopCorners[i];
            }
            // A set of corners is kept when the first band's top-start or the second band's
            // bottom-end exists. A band that failed leaves null corners, so one band may be
            // absent.
            if (corners[0] != null || corners[3] != null) {
                list.add(corners);
            }
        }
        return list;
    }

    public static int[] findRatioRun(AnalysisRepository matrix, int column, int row, int width, int[] pattern, int[] counters) {
        // counters is reused across rows by scanForPattern, so it is zeroed first; it needs
        // pattern.length entries.
        Arrays.fill(counters, 0, counters.length, 0);
        int steps = 0;
        // Backs up at most 3 columns while pixels are set, so a run starting slightly left of the
        // given column is measured from its start. It never goes below column 0.
        while (matrix.get(column, row) && column > 0) {
            if (steps >= 3) {
                break;
            }
            steps++;
            column--;
        }
        int length = pattern.length;
        int patternStart = column;
        boolean isWhite = false;
        int counterPosition = 0;
        while (column < width) {
            // A pixel of the current colour extends the current run; a change of colour closes it.
            if (matrix.get(column, row) != isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                // Once all runs are filled, a match returns the start column and the first column
                // past the last run. Otherwise the first two runs are dropped and the start moves
                // by their widths. The window keeps the same colour phase, and counting resumes in
                // the second-to-last slot.
                if (counterPosition == length - 1) {
                    if (patternVariance(counters, pattern) < 0.42f) {
                        return new int[]{patternStart, column};
                    }
                    patternStart += counters[0] + counters[1];
                    int last = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, last);
                    counters[last] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            column++;
        }
        // A pattern whose last run reaches the right edge gets one more check, and its end is
        // reported as width - 1.
        if (counterPosition == length - 1 && patternVariance(counters, pattern) < 0.42f) {
            return new int[]{patternStart, column - 1};
        }
        // null means no window in this row matched.
        return null;
    }

    /**
     * Returns four points: 0 and 1 are the band's start and end columns on its top row, 2 and 3
     * the same on its bottom row. All four are null when nothing is found or the band is shorter
     * than 10 rows.
     */
    public static ResultPoint[] scanForPattern(AnalysisRepository matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        ResultPoint[] points = new ResultPoint[4];
        int[] counters = new int[pattern.length];
        int foundRow;
        boolean found = false;
        while (true) {
            // Rows are sampled every 5 from startRow, so a band thinner than the step can be
            // skipped.
            if (startRow >= height) {
                foundRow = startRow;
                break;
            }
            int[] location = findRatioRun(matrix, startColumn, startRow, width, pattern, counters);
            if (location != null) {
                // Walk upwards while the pattern is still found
                while (true) {
                    foundRow = startRow;
                    // The climb stops at row 0 or at the first row above without a match. foundRow
                    // then holds the highest matching row, and location holds its run.
                    if (foundRow <= 0) {
                        break;
                    }
                    startRow = foundRow - 1;
                    int[] previousLocation = findRatioRun(matrix, startColumn, startRow, width, pattern, counters);
                    if (previousLocation == null) {
                        break;
                    }
                    location = previousLocation;
                }
                float y = foundRow;
                points[0] = new ResultPoint(location[0], y);
                points[1] = new ResultPoint(location[1], y);
                found = true;
                break;
            }
            startRow += 5;
        }
        // When nothing was found, foundRow is at least height, so stopRow - foundRow is 1 and the
        // length check below clears the points.
        int stopRow = foundRow + 1;
        if (found) {
            int[] lastLocation = {(int) points[0].a, (int) points[1].a};
            int skippedRows = 0;
            while (stopRow < height) {
                // Each row is searched from the last accepted start column. A row counts only when
                // both ends moved by less than 5 pixels.
                int[] location = findRatioRun(matrix, lastLocation[0], stopRow, width, pattern, counters);
                if (location != null && Math.abs(lastLocation[0] - location[0]) < 5 && Math.abs(lastLocation[1] - location[1]) < 5) {
                    lastLocation = location;
                    skippedRows = 0;
                } else {
                    // Up to 26 consecutive misses are tolerated, and the 27th ends the walk.
                    if (skippedRows > 25) {
                        break;
                    }
                    skippedRows++;
                }
                stopRow++;
            }
            // Removes the trailing misses. For example, a last match at row 100 followed by misses
            // on rows 101–126 breaks on row 127, and 127 - 27 gives 100.
            stopRow -= skippedRows + 1;
            float y = stopRow;
            points[2] = new ResultPoint(lastLocation[0], y);
            points[3] = new ResultPoint(lastLocation[1], y);
        }
        // Bands spanning fewer than 10 rows are discarded, whether found or not.
        if (stopRow - foundRow < 10) {
            Arrays.fill(points, null);
        }
        return points;
    }

    /**
     * Returns the absolute deviation summed over runs, divided by the total pixel width; callers
     * accept values below 0.42.
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // Fewer pixels than modules would make a module narrower than one pixel, so the window is
        // rejected.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float totalWidth = total;
        float unitWidth = totalWidth / patternLength;
        // Any single run off by more than 0.8 modules rejects the window. Example: counters
        // {15,2,3,2,2,2,2,6} against startPattern give 34 pixels over 17 modules, a unit of 2 and
        // deviations 1+1, so the result is 2/34 ≈ 0.059.
        float maxVariance = 0.8f * unitWidth;
        float totalVariance = 0.0f;
        for (int i = 0; i < length; i++) {
            int counter = counters[i];
            float scaledPattern = pattern[i] * unitWidth;
            float counterWidth = counter;
            float variance = counterWidth > scaledPattern ? counterWidth - scaledPattern : scaledPattern - counterWidth;
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / totalWidth;
    }
}
