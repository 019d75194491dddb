/*
 * Turns a non-empty string into a Data Matrix barcode bitmap. encode validates the arguments,
 * reads optional hints, then runs the ZXing pipeline: high-level encoding into data codewords,
 * choosing a symbol size that holds them, appending ECC200 error correction and placing the
 * codewords on the data grid. placeModules surrounds each data region with its solid and
 * alternating edge modules, and renderBitMatrix scales that by a whole-number factor and centers
 * it in the requested size. No state is kept between calls.
 */
package barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.util.Map;

import com.google.zxing.Dimension;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

@SuppressWarnings({"deprecation","unchecked","RedundantSuppression"})
public final class DataMatrixWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Null hints leave the shape as FORCE_NONE and apply no size limits.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map hints) {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is accepted for either dimension; renderBitMatrix then falls back to the symbol's own
    // size.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
          "Requested dimensions can't be negative: " + width + "" + height);
    }

    // A missing shape hint keeps FORCE_NONE, missing size hints stay null, and a hint of the wrong
    // type throws ClassCastException at its cast.
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
    }

    // The same shape and size limits go to both the encoder and the lookup so the encoding and the
    // chosen symbol agree.
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    // Passing true makes lookup throw when no symbol within the limits fits the codeword count,
    // instead of returning null.
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(),shape, minSize, maxSize, true);

    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    // Placement covers only the data area; the edge modules are added afterwards in placeModules.
    DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    placement.place();

    // Symbol info for the matrix and scale value (pixels/module)
    return placeModules(placement, symbolInfo, width, height);
  }

  private static BitMatrix placeModules(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
    final int symbolWidth = symbolInfo.getSymbolDataWidth();
    final int symbolHeight = symbolInfo.getSymbolDataHeight();

    final ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    // matrixY and matrixX track the output position separately from the data coordinates because
    // each region boundary inserts extra rows and columns. For one 8x8 data region, a top edge, 8
    // data rows and a bottom edge give 10 rows, each a left edge, 8 bits and a right edge, filling
    // a 10x10 matrix.
    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // Runs before the first data row of each region; even x is set, so the alternating row
      // begins with a set module.
      if ((y % symbolInfo.matrixHeight) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.matrixWidth) == symbolInfo.matrixWidth - 1) {
          // Alternation follows the data row y, so the right edge is set on even data rows and
          // clear on odd ones.
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.matrixHeight) == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }
    return renderBitMatrix(matrix, width, height);
  }

  private static BitMatrix renderBitMatrix(ByteMatrix matrix, int reqWidth, int reqHeight) {
    // Now we have the matrix: time to convert to real output format (bitmap/bitarray)
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();

    // For a 10x10 matrix and a 35x25 request: multiple = min(35/10, 25/10) = 2, leftPadding = (35
    // - 20) / 2 = 7, topPadding = (25 - 20) / 2 = 2.
    int outputWidth = Math.max(reqWidth, matrixWidth);
    int outputHeight = Math.max(reqHeight, matrixHeight);

    int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);

    int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
    int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

    BitMatrix output;

    // remove padding if requested width and height are too small
    if (reqHeight < matrixHeight || reqWidth < matrixWidth) {
      // Multiple is already 1 here: one size ratio is exactly 1 and the other is at least 1, so
      // the output is the bare symbol at scale 1.
      leftPadding = 0;
      topPadding = 0;
      output = new BitMatrix(matrixWidth, matrixHeight);
    } else {
      output = new BitMatrix(reqWidth, reqHeight);
    }

    output.clear();

    int matrixYOutputRowOffset = topPadding;
    for (int matrixY = 0; matrixY < matrixHeight; matrixY++) {
      int matrixXOutputRowOffset = leftPadding;
      for (int matrixX = 0; matrixX < matrixWidth; matrixX++) {
        // Each set module becomes a multiple-by-multiple block at the padded offset; unset modules
        // stay clear.
        if (matrix.get(matrixX, matrixY) == 1) {
          output.setRegion(matrixXOutputRowOffset, matrixYOutputRowOffset, multiple, multiple);
        }
        matrixXOutputRowOffset += multiple;
      }
      matrixYOutputRowOffset += multiple;
    }

    return output;
  }

}
