/* Stand-in for Tencent COS's TransferManager (com.tencent.cos.xml): only the members this app calls (its constructor; uploads go through CosXmlService). */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
    }
}
