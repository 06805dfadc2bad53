/*
 * Compresses a buffer of one-byte pixel indices with variable-width LZW and writes the result as
 * length-prefixed sub-blocks. writeHeader is the entry point: it writes the starting code size,
 * runs compress over width*height pixels and ends with a zero byte. compress looks up each
 * (prefix, pixel) pair in an open-addressed hash table and hands each code to outputCode.
 * outputCode packs codes low bit first into bytes and widens the code size as the table fills.
 * Bytes are batched through appendByte and flushPacket. All state lives in instance fields.
 */
package app.dialog;

import java.io.IOException;
import java.io.OutputStream;

public class LzwEncoder {
    public int width;
    public int height;
    public byte[] pixels;
    public int initCodeSize;
    public int remaining;
    public int curPixel;
    public int clearCode;
    public int eofCode;
    public boolean clearFlag;
    /**
     * Codes are capped at 12 bits, so at most 4096 table entries (maxMaxCode) exist before a
     * reset.
     */
    public int initBits, nBits, maxBits = 12, maxCode, maxMaxCode = 1 << maxBits;
    public int hSize = 5003;
    public int[] hTab = new int[hSize];
    public int[] codeTab = new int[hSize];
    public int freeEnt = 0, accumulator = 0, bitsBuffer = 0;
    /**
     * masks[n] keeps the low n bits and is used to drop stale bits above those still waiting in
     * the accumulator.
     */
    public int[] masks = {0x0000, 0x0001, 0x0003, 0x0007, 0x000F, 0x001F, 0x003F, 0x007F, 0x00FF, 0x01FF, 0x03FF,
            0x07FF, 0x0FFF, 0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF};
    public int accumSize;
    public byte[] accumBuffer = new byte[256];
    public LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        initCodeSize = Math.max(2, colorDepth);
    }

    public void appendByte(byte b, OutputStream out) throws IOException {
        accumBuffer[accumSize++] = b;
        // Sub-blocks are cut at 254 bytes, so each length prefix fits in one byte.
        if (accumSize >= 254) {
            flushPacket(out);
        }
    }

    public void clearHashTable(int hSize) {
        for (int i = 0; i < hSize; ++i)
            hTab[i] = -1;
    }

    public void flushPacket(OutputStream out) throws IOException {
        if (accumSize > 0) {
            out.write(accumSize);
            out.write(accumBuffer, 0, accumSize);
            accumSize = 0;
        }
    }

    public final int maxCodeValue(int n_bits) {
        return (1 << n_bits) - 1;
    }

    public void writeHeader(OutputStream out) throws IOException {
        out.write(initCodeSize); // write "initial code size" byte
        remaining = width * height; // reset navigation variables
        curPixel = 0;
        compress(initCodeSize + 1, out); // compress and write the pixel data
        out.write(0); // write block terminator
    }

    public void resetTable(OutputStream out) throws IOException {
        clearHashTable(hSize);
        freeEnt = clearCode + 2;
        clearFlag = true;
        outputCode(clearCode, out);
    }

    public final int readPixel() {
        // Returns the pixel as 0 to 255, or EOF once width*height pixels have been consumed.
        if (remaining == 0) return EOF;
        --remaining;
        byte pix = pixels[curPixel++];
        return pix & 0xff;
    }

    public void compress(int init_bits, OutputStream out) throws IOException {
        int fcode;
        int i;
        int c;
        int ent;
        int disp;
        int hsize_reg;
        int hshift;
        initBits = init_bits;
        clearFlag = false;
        nBits = initBits;
        maxCode = maxCodeValue(nBits);
        // With colorDepth 8, init_bits is 9, so the clear code is 256, the end code is 257, the
        // first free code is 258 and maxCode is 511.
        clearCode = 1 << (init_bits - 1);
        eofCode = clearCode + 1;
        freeEnt = clearCode + 2;
        accumSize = 0;
        ent = readPixel();
        hshift = 0;
        for (fcode = hSize; fcode < 65536; fcode *= 2)
            ++hshift;
        // hSize 5003 doubles four times before it reaches 65536, so hshift ends at 4. The index (c
        // << 4) ^ ent then stays below 4096 for c up to 255 and ent up to 4095, which is inside
        // the 5003-slot table.
        hshift = 8 - hshift;
        hsize_reg = hSize;
        clearHashTable(hsize_reg);
        outputCode(clearCode, out);
        outer_loop:
        while ((c = readPixel()) != EOF) {
            // ent is below 4096, so shifting the pixel past 12 bits gives a unique key for each
            // (prefix code, pixel) pair.
            fcode = (c << maxBits) + ent;
            i = (c << hshift) ^ ent;
            if (hTab[i] == fcode) {
                ent = codeTab[i];
                continue;
            } else if (hTab[i] >= 0) {
                // On a collision the probe steps back by hSize - i, wrapping around, until it
                // finds the key or an empty slot (-1). i ends on that slot, which is where a new
                // entry goes.
                disp = hsize_reg - i;
                if (i == 0) disp = 1;
                do {
                    if ((i -= disp) < 0) i += hsize_reg;
                    if (hTab[i] == fcode) {
                        ent = codeTab[i];
                        continue outer_loop;
                    }
                } while (hTab[i] >= 0);
            }
            outputCode(ent, out);
            ent = c;
            // Once all 4096 codes are assigned, a clear code is emitted and the table restarts
            // instead of growing.
            if (freeEnt < maxMaxCode) {
                codeTab[i] = freeEnt++;
                hTab[i] = fcode;
            } else resetTable(out);
        }
        outputCode(ent, out);
        outputCode(eofCode, out);
    }

    public void outputCode(int code, OutputStream out) throws IOException {
        accumulator &= masks[bitsBuffer];
        if (bitsBuffer > 0) accumulator |= (code << bitsBuffer);
        else accumulator = code;
        bitsBuffer += nBits;
        while (bitsBuffer >= 8) {
            appendByte((byte) (accumulator & 0xff), out);
            accumulator >>= 8;
            bitsBuffer -= 8;
        }
        // After each code the width grows by one bit when the next free code no longer fits; for
        // example, freeEnt 512 at 9 bits moves to 10. A pending clear instead drops back to
        // initBits.
        if (freeEnt > maxCode || clearFlag) {
            if (clearFlag) {
                maxCode = maxCodeValue(nBits = initBits);
                clearFlag = false;
            } else {
                ++nBits;
                if (nBits == maxBits)
                    maxCode = maxMaxCode;
                else
                    maxCode = maxCodeValue(nBits);
            }
        }
        // The end code pushes out the leftover partial byte and the last sub-block.
        if (code == eofCode) {
            while (bitsBuffer > 0) {
                appendByte((byte) (accumulator & 0xff), out);
                accumulator >>= 8;
                bitsBuffer -= 8;
            }
            flushPacket(out);
        }
    }

    static final int EOF = -1;

}
