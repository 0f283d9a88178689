package com.eltanex.tools.app.bluetooth.struct;

/**
 * Request for CLEAR_UID: the same layout as GET_UID (cmd, MAC, timestamp).
 */
public class ClearUidReq extends ReadUidReq {
}
