// Stand-in for the USB card reader's listener (com.huayi.usbcard.ReadCardListener), written from
// the project's callers: ReadCardApi reports 10000 (reader ready), 10001 (reader failed) and
// 10002 (card found, with its UID as hex) through it.
package com.huayi.usbcard;

public interface ReadCardListener {

    /**
     * @param state        10000 reader ready, 10001 reader failed, 10002 card found
     * @param extra        for 10002 the UID length in bytes, otherwise 0
     * @param specificData for 10002 the card's UID as hex bytes separated by spaces
     */
    void onReadCardStateChanged(int state, int extra, String specificData);
}
