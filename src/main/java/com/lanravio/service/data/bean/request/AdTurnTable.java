/*
 * Pairs an _id with a checksum string in a request body of public fields.
 */
package com.lanravio.service.data.bean.request;

public class AdTurnTable {
    private static final String TAG="AdTurnTable";
    public String _id;
    public String checksum;
    public AdTurnTable(String _id,String checksum){
        this._id=_id;
        this.checksum=checksum;
    }
}
