/*
 * Stores and formats optional image information as type/length/value items keyed by one-byte IDs.
 * _listIdSeq keeps the order in which each ID first appeared, and _dicData holds the latest bytes
 * for that ID. fetch_optional_data and addData fill both, while setCustomerVersion and
 * getCustomerVersion work on ID 7. toBytes writes the items back out in list order, with the
 * customer version moved to the front.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OptionalInformation {
    static public final byte ID_01_commit_tag_type = 0X01;
    static public final byte ID_02_commit_date_type = 0X02;
    static public final byte ID_03_commit_short_type = 0X03;
    static public final byte ID_04_commit_version_type = 0X04;
    static public final byte ID_05_sdk_name_type = 0X05;
    static public final byte ID_06_sdk_version_type = 0X06;
    static  public final byte ID_07_customer_version_type = 0X07;
    static public final byte ID_08_sdk_commit_date = 0X08;
    static public final byte ID_09_sdk_commit_short = 0X09;

    /**
     * Each ID appears once; adding an ID again replaces its bytes in _dicData but keeps its first
     * position.
     */
    List<Byte> _listIdSeq = new ArrayList<>();
    HashMap<Byte, byte[]> _dicData = new HashMap<>();

    /**
     * Set only by fetch_optional_data; later addData or setCustomerVersion calls do not update it.
     */
    public String display_text = "";
    public void setCustomerVersion(int versionValue){
        Byte idVersion = (byte)ID_07_customer_version_type;

        if(!_listIdSeq.contains(idVersion)){
            _listIdSeq.add(idVersion);
        }

        _dicData.put(idVersion, BitConverter.GetBytes(versionValue));
    }

    /**
     * Returns -1 when ID 7 is absent, otherwise the stored bytes decoded as an Int32 from offset
     * 0.
     */
    public int getCustomerVersion() throws Exception{
        if(_dicData.containsKey((byte)ID_07_customer_version_type)){
            byte[] rawData = _dicData.get((byte)ID_07_customer_version_type);

            return BitConverter.ToInt32(rawData, 0);
        }

        return -1;
    }

    public OptionalInformation(){}

    public OptionalInformation(byte[] data) throws Exception {
        fetch_optional_data(new AWDataReader(new ByteArrayInputStream(data)));
    }

    //reads type/length/value items and builds display_text
    public void fetch_optional_data(AWDataReader is) throws Exception{
        StringBuilder sb = new StringBuilder();
        // Each item is a type byte, a length byte, then that many data bytes.
        while(!is.isEOF()){
            byte type = is.ReadByte();
            // A zero type byte ends parsing only when it is the last byte of the input; a zero
            // type anywhere else is read as an ordinary item.
            if(type == (byte)0 && is.isEOF()){
                //end of list
                break;
            }

            byte lenOpt = is.ReadByte();

            // With a length of 0, only the type and length bytes are consumed and nothing is
            // stored.
            if(lenOpt == 0){
                //数据为空，跳过
                continue;
            }

            byte[] data = is.ReadBytes(lenOpt);
            // Every item with data is stored, including types with no branch below, which add
            // nothing to display_text.
            addData(type,data);

            String value = new String(data, StandardCharsets.UTF_8);
            if(type == (byte)ID_01_commit_tag_type){
                if(value.trim().length() > 0){
                    sb.append(value).append("\r\n");
                }
            }else if(type == (byte)ID_02_commit_date_type){
                sb.append("commit_date=").append(value).append("\r\n");
            }else if(type == (byte)ID_03_commit_short_type){
                sb.append("commit_hash=").append(value).append("\r\n");
            }else if(type == (byte)ID_04_commit_version_type){
                // The commit version is shown as the hex of the reversed bytes with the dashes
                // removed.
                data = Utils.getReverseCopy(data);
                value = BitConverter.ToString(data).replace("-","");
                sb.append("commit_version=").append(value).append("\r\n");
            }else if(type == (byte)ID_05_sdk_name_type){
                sb.append("sdk_name=").append(value).append("\r\n");
            }else if(type == (byte)ID_06_sdk_version_type){
                sb.append("sdk_version=").append(value).append("\r\n");
            }else if(type == (byte)ID_07_customer_version_type){
                data = Utils.getReverseCopy(data);
                sb.append("customer_version=").append(Utils.toVersionText(data)).append("\r\n");
            }else if(type == (byte)ID_08_sdk_commit_date){
                sb.append("sdk_commit_date=").append(value).append("\r\n");
            }else if(type == (byte)ID_09_sdk_commit_short){
                sb.append("sdk_commit_short=").append(value).append("\r\n");
            }
        }

        this.display_text = sb.toString();
    }

    public void addData(byte type, byte[] data){
        if(!_listIdSeq.contains(type)){
            _listIdSeq.add(type);
        }
        _dicData.put(type, data);
    }

    /**
     * 1.customer_version放在第一个
     * 2.指定length大小，不够用0补齐
     */
    public byte[] toBytes(int length) throws Exception {
        //customer_version放在第一个
        if(_listIdSeq.contains((byte)ID_07_customer_version_type)){
            // Byte.valueOf makes this call remove(Object); a plain byte would widen to int and
            // select remove(int index). The new order stays in _listIdSeq after toBytes returns.
            _listIdSeq.remove(Byte.valueOf(ID_07_customer_version_type));
            _listIdSeq.add(0,(byte)ID_07_customer_version_type);
        }

        List<Byte> rawData = new ArrayList<>();

        for(Byte idOpt : _listIdSeq){
            byte[] data = _dicData.get(idOpt);
            // The length is cast to a byte, giving one length byte per item.
            byte lenOpt = (byte)data.length;

            rawData.add(idOpt);
            rawData.add(lenOpt);
            for(byte b : data){
                rawData.add(b);
            }
        }

        //补齐空间
        if(rawData.size() > length){
            length = rawData.size();
            int rest = length % 16;
            if(rest != 0){
                length = length + (rest > 0 ? 16 - rest : rest);
            }
        }

        if(rawData.size() > length){
            throw new Exception("OptionalInformation len exceed " + length);
        }

        // More than 128 item bytes are rejected, whatever length was requested.
        if(rawData.size() > 128){
            throw new Exception("OptionalInformation length exceed 128");
        }

        // Bytes after the items stay zero, because new Java arrays are zero-filled.
        byte[] rc = new byte[length];
        for(int i=0;i<rawData.size();i++){
            rc[i] = rawData.get(i);
        }

        return rc;
    }
}
