// Stand-in for the USB card reader (com.huayi.usbcard.ReadCardApi), written from the project's
// callers. It simulates Mifare Classic 1K cards: 64 blocks of 16 bytes, 4 blocks a sector, the
// last block of each sector its trailer (key A in bytes 0-5, access bits 6-9, key B 10-15).
// Its UID has 4 or 7 bytes. A fresh card is keyed FF x 6. Every block command authenticates the block's sector with the
// given key against key A, so reads and writes succeed only with the right key; writing a trailer
// changes the sector's key. Access bits are kept but not enforced; block 0 (UID) is read-only.
// Card memory lives per UID for the whole process, so later screens read what earlier ones wrote.
// A run or test puts a card on the reader with present(uidHex); commands work on that card until
// closeCard. Statuses: 0 done, -1 no card, -2 wrong key, -3 bad block or data.
package com.huayi.usbcard;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReadCardApi {

    private static final int READER_READY = 10000;
    private static final int READER_FAILED = 10001;
    private static final int CARD_FOUND = 10002;

    /** Whether a reader is plugged in; a run may set it to false to unplug it. */
    public static volatile boolean attached = true;

    private static final Map<String, byte[][]> CARDS = new HashMap<>();
    private static final List<ReadCardApi> RUNNING = new ArrayList<>();

    private final ReadCardListener listener;
    private byte[][] card;

    public ReadCardApi(Context context, ReadCardListener listener) {
        this.listener = listener;
    }

    public static boolean isExist(Context context) {
        return attached;
    }

    /**
     * Puts the card with this 4- or 7-byte UID (hex, spaces allowed) on the reader: the reader started
     * last is given the card and its listener hears 10002 with the UID. A new UID is a fresh card.
     * Returns false when no reader is reading.
     */
    public static boolean present(String uidHex) {
        String uid = uidHex.replace(" ", "").toUpperCase(Locale.ROOT);
        if (!uid.matches("([0-9A-F]{6})?[0-9A-F]{8}")) {
            throw new IllegalArgumentException("a 4- or 7-byte UID in hex is needed: " + uidHex);
        }
        ReadCardApi reader;
        synchronized (CARDS) {
            if (RUNNING.isEmpty()) return false;
            reader = RUNNING.get(RUNNING.size() - 1);
            byte[][] blocks = CARDS.get(uid);
            if (blocks == null) {
                blocks = freshCard(uid);
                CARDS.put(uid, blocks);
            }
            reader.card = blocks;
        }
        reader.listener.onReadCardStateChanged(CARD_FOUND, uid.length() / 2, uid.replaceAll("(..)(?!$)", "$1 "));
        return true;
    }

    /** A copy of one block of the card with this UID as stored (keys included), or null. */
    public static byte[] peek(String uidHex, int block) {
        synchronized (CARDS) {
            byte[][] blocks = CARDS.get(uidHex.replace(" ", "").toUpperCase(Locale.ROOT));
            return blocks == null ? null : blocks[block].clone();
        }
    }

    public void startReadCard() {
        if (!attached) {
            listener.onReadCardStateChanged(READER_FAILED, 0, "no USB card reader found");
            return;
        }
        synchronized (CARDS) {
            RUNNING.remove(this);
            RUNNING.add(this);
        }
        listener.onReadCardStateChanged(READER_READY, 0, "USB card reader ready");
    }

    public void stopReadCard() {
        synchronized (CARDS) {
            RUNNING.remove(this);
            card = null;
        }
    }

    /** Lets the current card go; the next command needs the card presented again. */
    public void closeCard() {
        synchronized (CARDS) {
            card = null;
        }
    }

    public int cardBeep(int millis) {
        return attached ? 0 : -1;
    }

    /** Authenticates the sector with the key (the key type is taken as key A). */
    public int cardverifyPwd(byte[] key, byte sector, byte keyType) {
        synchronized (CARDS) {
            return auth((sector & 0xFF) * 4, key);
        }
    }

    // Callers pass the block both as a Byte and as an Int expression, so each form is here.
    public int cardReadBlockWithPwd(int block, byte[] data, byte[] key, int keyType) {
        return transfer(block, 1, data, key, false);
    }

    public int cardReadBlockWithPwd(byte block, byte[] data, byte[] key, byte keyType) {
        return cardReadBlockWithPwd(block & 0xFF, data, key, keyType);
    }

    public int cardWriteBlockWithPwd(int block, byte[] data, byte[] key, int keyType) {
        return transfer(block, 1, data, key, true);
    }

    public int cardWriteBlockWithPwd(byte block, byte[] data, byte[] key, byte keyType) {
        return cardWriteBlockWithPwd(block & 0xFF, data, key, keyType);
    }

    /** Reads the sector's 4 blocks (64 bytes) into data. */
    public int cardReadSector(byte sector, byte[] data, byte[] key, byte keyType) {
        return transfer((sector & 0xFF) * 4, 4, data, key, false);
    }

    /** Writes length bytes (whole blocks, up to 64, trailer included) from the sector's start. */
    public int cardWriteSector(byte sector, byte[] data, byte[] key, int length, byte keyType) {
        return transfer((sector & 0xFF) * 4, Math.min(length, 64) / 16, data, key, true);
    }

    private int transfer(int first, int count, byte[] data, byte[] key, boolean write) {
        synchronized (CARDS) {
            if (first + count > 64 || count < 1 || data == null || data.length < count * 16
                    || (write && first == 0)) {
                return card == null ? -1 : -3;
            }
            int st = auth(first, key);
            if (st != 0) return st;
            for (int i = 0; i < count; i++) {
                byte[] block = card[first + i];
                if (write) {
                    System.arraycopy(data, i * 16, block, 0, 16);
                } else {
                    System.arraycopy(block, 0, data, i * 16, 16);
                    // Key A of a trailer never reads back: the card gives zeros.
                    if ((first + i) % 4 == 3) Arrays.fill(data, i * 16, i * 16 + 6, (byte) 0);
                }
            }
            return 0;
        }
    }

    private int auth(int block, byte[] key) {
        if (card == null) return -1;
        if (block >= 64) return -3;
        byte[] trailer = card[block / 4 * 4 + 3];
        if (key == null || key.length < 6) return -2;
        for (int i = 0; i < 6; i++) {
            if (key[i] != trailer[i]) return -2;
        }
        return 0;
    }

    private static byte[][] freshCard(String uid) {
        byte[][] blocks = new byte[64][16];
        int n = uid.length() / 2;
        byte bcc = 0;
        for (int i = 0; i < n; i++) {
            blocks[0][i] = (byte) Integer.parseInt(uid.substring(i * 2, i * 2 + 2), 16);
            bcc ^= blocks[0][i];
        }
        blocks[0][n] = bcc;
        blocks[0][n + 1] = 0x08;
        blocks[0][n + 2] = 0x04;
        for (int s = 0; s < 16; s++) {
            byte[] trailer = blocks[s * 4 + 3];
            Arrays.fill(trailer, (byte) 0xFF);
            trailer[6] = (byte) 0xFF;
            trailer[7] = 0x07;
            trailer[8] = (byte) 0x80;
            trailer[9] = 0x69;
        }
        return blocks;
    }
}
