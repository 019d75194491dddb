/*
 * Scores a grid of cells, where 1 is dark, with four separate penalties, and reports which cells
 * each of eight mask patterns inverts. The run and block scorers charge for long runs and for 2x2
 * blocks of equal cells. The finder scorer looks for a fixed dark-light sequence with a light
 * margin. The balance scorer measures how far the dark share strays from one half. Each scorer
 * reads the grid's backing array and returns an int without changing the grid.
 */
package app.qrcode;

import com.google.zxing.qrcode.encoder.ByteMatrix;

abstract class MaskPenalty {

    static int getAdjacentRunPenalty(ByteMatrix bitGrid) {
        // Rows and columns are scored separately and then added, so one cell can count toward both
        // a horizontal and a vertical run.
        return getRunPenalty(bitGrid, true) + getRunPenalty(bitGrid, false);
    }

    // Scores runs of five or more equal cells along rows (horizontal) or columns.
    private static int getRunPenalty(ByteMatrix bitGrid, boolean horizontal) {
        int lineCount;
        int lineLength;
        if (horizontal) {
            lineCount = bitGrid.getHeight();
        } else {
            lineCount = bitGrid.getWidth();
        }
        if (horizontal) {
            lineLength = bitGrid.getWidth();
        } else {
            lineLength = bitGrid.getHeight();
        }
        byte[][] cells = bitGrid.getArray();
        int penalty = 0;
        for (int line = 0; line < lineCount; line++) {
            // Both values reset for each line, so runs never carry over from one line to the next.
            // The first cell of each line always ends with runLength 1.
            byte previous = -1;
            int runLength = 0;
            for (int pos = 0; pos < lineLength; pos++) {
                byte cell = horizontal ? cells[line][pos] : cells[pos][line];
                if (cell == previous) {
                    runLength++;
                } else {
                    // A run is scored when it ends, adding its length minus 2: a run of 5 adds 3,
                    // and a run of 7 adds 5. Shorter runs add nothing.
                    if (runLength >= 5) {
                        penalty += runLength - 2;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            // Scores a run that reaches the end of the line, because the loop only closes a run
            // when a different cell arrives.
            if (runLength >= 5) {
                penalty += runLength - 2;
            }
        }
        return penalty;
    }

    // Scores each 2x2 block of equal cells.
    static int getBlockPenalty(ByteMatrix bitGrid) {
        byte[][] cells = bitGrid.getArray();
        int width = bitGrid.getWidth();
        int height = bitGrid.getHeight();
        int count = 0;
        // Stops one short of each edge because every check also reads the cell to the right and
        // the row below. Blocks overlap, so a 3x3 area of equal cells holds four blocks and scores
        // 12.
        for (int y = 0; y < height - 1; y++) {
            byte[] row = cells[y];
            for (int x = 0; x < width - 1; x++) {
                byte value = row[x];
                int nextX = x + 1;
                if (value == row[nextX]) {
                    byte[] nextRow = cells[y + 1];
                    if (value == nextRow[x] && value == nextRow[nextX]) {
                        count++;
                    }
                }
            }
        }
        return count * 3;
    }

    // Scores 1:1:3:1:1 finder-like patterns bordered by four light cells on either side.
    static int getFinderPatternPenalty(ByteMatrix bitGrid) {
        byte[][] cells = bitGrid.getArray();
        int width = bitGrid.getWidth();
        int height = bitGrid.getHeight();
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] row = cells[y];
                // Cells x through x+6 must read 1,0,1,1,1,0,1, with four light cells on at least
                // one side. The margins are clipped to the grid, so a pattern touching the edge
                // counts as having a light margin there. Each match adds 40.
                int xEnd = x + 6;
                if (xEnd < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[xEnd] == 1 && (isWhiteRowRange(row, x - 4, x) || isWhiteRowRange(row, x + 7, x + 11))) {
                    count++;
                }
                int yEnd = y + 6;
                if (yEnd < height && cells[y][x] == 1 && cells[y + 1][x] == 0 && cells[y + 2][x] == 1 && cells[y + 3][x] == 1 && cells[y + 4][x] == 1 && cells[y + 5][x] == 0 && cells[yEnd][x] == 1 && (isWhiteColumnRange(cells, x, y - 4, y) || isWhiteColumnRange(cells, x, y + 7, y + 11))) {
                    count++;
                }
            }
        }
        return count * 40;
    }

    // Scores how far the share of dark cells deviates from one half, in steps of five percent.
    static int getBalancePenalty(ByteMatrix bitGrid) {
        byte[][] cells = bitGrid.getArray();
        int width = bitGrid.getWidth();
        int height = bitGrid.getHeight();
        int darkCount = 0;
        for (int y = 0; y < height; y++) {
            byte[] row = cells[y];
            for (int x = 0; x < width; x++) {
                if (row[x] == 1) {
                    darkCount++;
                }
            }
        }
        int total = bitGrid.getHeight() * bitGrid.getWidth();
        // Counts whole five-percent steps of deviation, times ten. For example, 60 dark cells out
        // of 100 gives 20 * 10 / 100 = 2, which scores 20. With 54 dark cells, 80 / 100 = 0,
        // because integer division drops any deviation under five percent.
        return Math.abs((darkCount << 1) - total) * 10 / total * 10;
    }

    // Whether the given mask pattern inverts the cell at (x, y).
    static boolean isMaskedCell(int maskPattern, int x, int y) {
        int result;
        // Each case yields 0 exactly where the mask applies. For example, mask 2 hits columns 0,
        // 3, 6 and so on. Mask 5 needs x*y to be even and divisible by 3, so (2, 3) is masked but
        // (1, 3) is not. Values outside 0 to 7 throw.
        switch (maskPattern) {
            case 0:
                result = (y + x) & 1;
                break;
            case 1:
                result = y & 1;
                break;
            case 2:
                result = x % 3;
                break;
            case 3:
                result = (y + x) % 3;
                break;
            case 4:
                result = (y / 2 + x / 3) & 1;
                break;
            case 5: {
                int product = y * x;
                result = (product & 1) + product % 3;
                break;
            }
            case 6: {
                int product = y * x;
                result = ((product & 1) + product % 3) & 1;
                break;
            }
            case 7:
                result = (y * x % 3 + (y + x & 1)) & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return result == 0;
    }

    private static boolean isWhiteRowRange(byte[] row, int from, int to) {
        // Clips [from, to) to the row, so only cells that exist are checked, and an empty range
        // counts as light.
        int index = Math.max(from, 0);
        for (int end = Math.min(to, row.length); index < end; index++) {
            if (row[index] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhiteColumnRange(byte[][] cells, int column, int from, int to) {
        // Works like isWhiteRowRange but down one column. The upper bound is clipped to the number
        // of rows.
        int index = Math.max(from, 0);
        for (int end = Math.min(to, cells.length); index < end; index++) {
            if (cells[index][column] == 1) {
                return false;
            }
        }
        return true;
    }
}
