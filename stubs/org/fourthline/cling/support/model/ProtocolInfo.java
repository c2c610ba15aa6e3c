// Stand-in for Cling's ProtocolInfo (cling DLNA library, not served by Maven Central): protocol, network, content format and extra info.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class ProtocolInfo {
    private final String value;

    public ProtocolInfo(MimeType mimeType) {
        this.value = "http-get:*:" + mimeType + ":*";
    }

    @Override
    public String toString() {
        return value;
    }
}
