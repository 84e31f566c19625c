/*
 * Narrows the constructor to Website146172 and otherwise inherits onDownloadStart unchanged.
 */
package com.mivorio.dev21385.app242223;

/**
 * Website146172's download listener, with the same hand-off as FileDownloadListenerA.
 */
final class FileDownloadListenerB extends FileDownloadListenerA {

    FileDownloadListenerB(Website146172 activity) {
        super(activity);
    }
}
