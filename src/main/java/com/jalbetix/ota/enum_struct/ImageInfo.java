/*
 * Holds one image's name, headers, data and version fields, and derives display strings from them.
 * isCPT inspects the code image headers, while getCustomerVersion and getVersionOptionalData
 * format the version fields as text.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

public class ImageInfo {
    public FileSystemTable.ImageName name = FileSystemTable.ImageName.UNKNOW;
    public short format_version;
    public byte[] image_signature;

    public fs_code_image_header_t _code_image_header;
    public fs_code_image_header_t[] _cascade_code_image_header;
    public byte[] data;

    public String image_version;
    public String optional_data;
    public int customer_version;

    public String local_filename = "";

    public boolean is_code_format = false;


    /**
     * True only for MCU_CODE, DSP_CODE or DHA_CODE images whose main header, or otherwise the last
     * cascaded header, has rsvd8 equal to 0xEC.
     */
    public boolean isCPT(){
        if(name == FileSystemTable.ImageName.MCU_CODE ||
                name == FileSystemTable.ImageName.DSP_CODE ||
                name == FileSystemTable.ImageName.DHA_CODE){
            if(_code_image_header != null && _code_image_header.getRsvd8() == (byte)0xEC){
                return true;
            }else if(_cascade_code_image_header != null && _cascade_code_image_header.length > 0){
                //only the last cascaded header is checked
                fs_code_image_header_t h = _cascade_code_image_header[_cascade_code_image_header.length-1];
                if(h.getRsvd8() == (byte)0xEC){
                    return true;
                }
            }
        }

        return false;
    }

    public String getCustomerVersion(){
        // A value of -1 means no customer version and gives an empty string.
        if(customer_version == -1)
            return "";

        // Each byte of the encoded customer_version, taken in reversed order, becomes one
        // dot-separated number; a byte that fails to convert still gets its dot but no number.
        byte[] data = BitConverter.GetBytes(customer_version);
        StringBuilder sb =new StringBuilder();
        data = Utils.getReverseCopy(data);
        for(int i=0;i<data.length;i++){
            short value = 0;
            if(sb.length() > 0){
                sb.append(".");
            }
            try{
                byte[] int16 = new byte[2];//值可能是负数，应该该读取short字节不算符号
                // The byte goes into the first slot of a zeroed two-byte array before ToInt16
                // reads it.
                int16[0] = data[i];
                value = BitConverter.ToInt16(int16,0);
                sb.append(value);
            }catch (Exception err){
                err.printStackTrace();
            }
        }

        return sb.toString();
    }
    
    public String getVersionOptionalData(){
        StringBuilder sb = new StringBuilder();
        if(image_version != null){
            sb.append(image_version.trim());
        }

        // The CRLF separator is added only when the trimmed version is non-empty, so a null
        // optional_data still leaves a trailing CRLF after the version.
        if(sb.length() > 0){
            sb.append("\r\n");
        }
        if(optional_data != null){
            sb.append(optional_data.trim());
        }

        return sb.toString();
    }

    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("name=").append(name).append(",");
        sb.append("image_version=").append(image_version);
        return sb.toString();
    }
}
