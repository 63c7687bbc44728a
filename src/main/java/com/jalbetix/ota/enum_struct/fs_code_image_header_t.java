/*
 * Parses, checks and re-serializes the fixed 48-byte code image header and the
 * optional-information block that follows it. read takes every field in wire order from an
 * AWDataReader and rejects non-code signatures. When asked, it also decodes the optional block
 * through OptionalInformation into display text and a customer version. The length getters combine
 * the header size, the optional length and the body length. toBytes writes the same fields back in
 * the same order after syncing the optional length with the held bytes, so a read-then-toBytes
 * round trip keeps the layout.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/***
 *  代碼映像檔頭 ("PXAT"), 固定 struct_len bytes, 其後接 _image_offset bytes 的可選資訊。
 *  image_version[6]             :[PRJ][MAIN][SUB][HWAIF][CT_DATA][RESOURCE] 爲版本位
 *  customer_version             :由可選資訊解析得到
 */
public class fs_code_image_header_t {
    /**
     * Sum of the fixed fields read below: 4+4+2+2+1+1+2+8+2+6 version bytes+4+4+4+2+2 = 48.
     */
    public final static int struct_len = 48 ;
    private int _signature ;       // ex:["PXAT"]
    private int _size ;
    private short _version ;       // 格式版本
    private short _rsvd16 ;        // 保留
    private byte _ota_flag ;
    private byte _rsvd8 ;          // 保留
    private short _crc16 ;
    private byte[] _uuid = new byte[8] ;
    private short _image_signature ;
    private byte _image_version_PRJ ;
    private byte _image_version_MAIN ;
    private byte _image_version_SUB ;
    private byte _image_version_HWAIF ;
    private byte _image_version_CT_DATA ;
    private byte _image_version_RESOURCE ;
    /**
     * Only set when read parses the optional block; otherwise it keeps the int default 0.
     */
    public int customer_version ;
    private int _image_dest_addr ;
    private int _image_offset ; //可選資訊長度
    private int _image_length ;
    private short _image_encrypt_config ;
    private short _image_encrypt_crc16 ;
    /**
     * Stays empty unless read parses the optional block.
     */
    public String optional_data = "" ;
    /**
     * Raw optional block; toBytes takes the written offset from its length.
     */
    public byte[] _optional_data = null ;





    public byte getRsvd8() {
        return _rsvd8;
    }

    /**
     * Consumes exactly 48 bytes, plus _image_offset more when parseOptional is true and the offset
     * is positive, and leaves the reader just past them. A wrong signature or an offset above
     * 0x1000 (4096) throws, so the optional read is capped at 4096 bytes; a negative offset skips
     * the block.
     */
    public static fs_code_image_header_t read(AWDataReader reader, boolean parseOptional) throws Exception {
        fs_code_image_header_t obj = new fs_code_image_header_t() ;

        // The signature is checked before any other field is read, so a wrong image fails after 4
        // bytes.
        obj._signature = reader.ReadInt32() ;   if ( ! ImageSignature.isCodeImage(obj._signature) ) throw new Exception("not_code_image");
        obj._size = reader.ReadInt32() ;
        obj._version = reader.ReadInt16() ;
        obj._rsvd16 = reader.ReadInt16() ;
        obj._ota_flag = reader.ReadByte() ;
        obj._rsvd8 = reader.ReadByte() ;
        obj._crc16 = reader.ReadInt16() ;
        obj._uuid = reader.ReadBytes(8) ; // 8 bytes
        obj._image_signature = reader.ReadInt16() ;
        obj._image_version_PRJ = reader.ReadByte() ;
        obj._image_version_MAIN = reader.ReadByte() ;
        obj._image_version_SUB = reader.ReadByte() ;
        obj._image_version_HWAIF = reader.ReadByte() ;
        obj._image_version_CT_DATA = reader.ReadByte() ;
        obj._image_version_RESOURCE = reader.ReadByte() ;
        obj._image_dest_addr = reader.ReadInt32() ;
        obj._image_offset = reader.ReadInt32() ; //可選資訊長度
        obj._image_length = reader.ReadInt32() ;
        obj._image_encrypt_config = reader.ReadInt16() ;
        obj._image_encrypt_crc16 = reader.ReadInt16() ;

        if( parseOptional && obj._image_offset>0 ){
            if ( obj._image_offset > 0x1000) throw new Exception("image_offset error : "+obj._image_offset) ;
            obj._optional_data = reader.ReadBytes(obj._image_offset) ;
            OptionalInformation optional = new OptionalInformation(obj._optional_data) ;
            obj.optional_data  = optional.display_text ;
            obj.customer_version = optional.getCustomerVersion() ;
        }else{
            // Empty rather than null, so toBytes later writes offset 0 and appends nothing.
            obj._optional_data = new byte[0];
        }

        return obj ;
    }

    /**
     * True only when the signature bytes, in BitConverter.GetBytes order, spell P X A T. With a
     * non-null element, the two _image_signature bytes must also match the signature
     * ImageSignature derives for that element.
     */
    public boolean isImageCodeOK(FileSystemTable.FileElement element) {
        byte[] descript = BitConverter.GetBytes(_signature) ;
        if ( descript.length != 4 ) return false ;
        if ( descript[0]!='P' || descript[1]!='X' || descript[2]!='A' || descript[3]!='T')
            return false ;

        if( element==null ){
            return true ;
        }else{
            byte[] signature = ImageSignature.getImageSignature(element) ;
            boolean same = Utils.isSame(BitConverter.GetBytes(_image_signature), signature);
            return same ;
        }
    }
    public String getUUID(){
        // Decodes the 8 raw uuid bytes as UTF-8 text; bytes that are not valid UTF-8 become
        // replacement characters.
        return new String(this._uuid, StandardCharsets.UTF_8) ;
    }
    public short getImageSignature(){
        return this._image_signature ;
    }
    public int getLengthC(){
        // Worked example: _size 48 and _image_offset 32 give 64, sixteen less than getLengthH.
        return _size-16 + _image_offset ;
    }
    public int getLengthH(){
        // Header plus optional block, e.g. 48 + 32 = 80; img_header_data_t.header_length returns
        // this for code images.
        return _size + _image_offset ;
    }
    public int getLengthB(){
        return this._image_length ;
    }
    /**
     * Overwrites the body length that toBytes writes and getLength adds in.
     */
    public void setLengthB(int fixedLength) {
        this._image_length = fixedLength ;
    }


    public int getLengthO(){
        return this._image_offset ;
    }


    public int getLength(){
        // Whole image, e.g. 48 + 32 + 1000 = 1080; plain int addition, so a sum past
        // Integer.MAX_VALUE wraps negative.
        return _size + _image_offset + _image_length ;
    }
    public short getFormatVersion(){
        return this._version ;
    }
    public short getCRC1(){
        return this._crc16 ;
    }
    public short getCRC2(){
        return this._image_encrypt_crc16 ;
    }

    public String toString(){
        StringBuilder log = new StringBuilder() ;
        // Any exception from BitConverter is caught and its message appended, so a partial dump is
        // still returned.
        try {
            log.append("_signature=").append(new String(BitConverter.GetBytes(_signature), StandardCharsets.UTF_8)).append("\n") ; // ex:["PXAT"]
            log.append("_size=").append(_size).append("\n") ;
            log.append("_version=").append(_version).append("\n") ;
            log.append("_rsvd16=").append(_rsvd16).append("\n") ;
            log.append("_ota_flag=").append(_ota_flag).append("\n") ;
            log.append("_rsvd8=").append(_rsvd8).append("\n") ;
            log.append("_crc16=").append(BitConverter.ToString(BitConverter.GetBytes(_crc16))).append("\n") ;
            log.append("_uuid=").append(BitConverter.ToString(_uuid)).append("\n") ;
            // The uuid is logged twice, first as hex and then as UTF-8 text.
            log.append("_uuid=").append(getUUID()).append("\n") ;

            log.append("_image_signature=").append(new String(BitConverter.GetBytes(_image_signature), StandardCharsets.UTF_8)).append("\n") ;
            log.append("_image_version=[").append(_image_version_PRJ).append("][").append(_image_version_MAIN).append("][").append(_image_version_SUB).append("][").append(_image_version_HWAIF).append("][").append(_image_version_CT_DATA).append("][").append(_image_version_RESOURCE).append("]").append("\n") ;
            log.append("_image_dest_addr=").append(_image_dest_addr).append("\n") ;
            log.append("_image_offset=").append(_image_offset).append("\n") ;
            log.append("_image_length=").append(_image_length).append("\n") ;
            log.append("_image_encrypt_config=").append(_image_encrypt_config).append("\n") ;
            log.append("_image_encrypt_crc16=").append(BitConverter.ToString(BitConverter.GetBytes(_image_encrypt_crc16))).append("\n") ;
        }catch (Exception ex){
            ex.printStackTrace() ;
            log.append(ex.getMessage()) ;
        }
        return log.toString() ;
    }

    // 版本位以無號數輸出
    public String ToVersionString(){
        StringBuilder log = new StringBuilder();
        try {
            // Each byte becomes the first of two bytes with a zero second byte, so a version byte
            // of -1 (0xFF) prints as 255.
            log.append(BitConverter.ToInt16(new byte[]{_image_version_PRJ, 0}, 0)).append(".");
            log.append(BitConverter.ToInt16(new byte[]{_image_version_MAIN, 0}, 0)).append(".");
            log.append(BitConverter.ToInt16(new byte[]{_image_version_SUB, 0}, 0)).append(".");
            log.append(BitConverter.ToInt16(new byte[]{_image_version_HWAIF, 0}, 0)).append(".");
            log.append(BitConverter.ToInt16(new byte[]{_image_version_CT_DATA, 0}, 0)).append(".");
            log.append(BitConverter.ToInt16(new byte[]{_image_version_RESOURCE, 0}, 0));
        }catch (Exception ex) {
            // On failure the string built so far is returned, possibly with fewer than six parts.
            ex.printStackTrace() ;
        }

        return log.toString();
    }

    // _image_offset 依可選資訊長度重新設定後輸出
    public byte[] toBytes() throws Exception {
        List<Byte> vector = new ArrayList<>();

        if(this._optional_data!=null){
            // The offset is recomputed from the held bytes before writing, so the written offset
            // matches the appended block. This changes the object, and a header read with
            // parseOptional false is written with offset 0.
            this._image_offset = this._optional_data.length ;
        }else{
            this._image_offset = 0 ;
        }

        // Fields go out in the same order and widths that read consumed them, giving 48 bytes
        // before the optional block.
        Utils.append(vector, BitConverter.GetBytes(_signature));
        Utils.append(vector, BitConverter.GetBytes(_size));
        Utils.append(vector, BitConverter.GetBytes(_version));
        Utils.append(vector, BitConverter.GetBytes(_rsvd16));
        vector.add(_ota_flag);
        vector.add(_rsvd8);
        Utils.append(vector, BitConverter.GetBytes(_crc16));

        Utils.append(vector, _uuid);
        Utils.append(vector, BitConverter.GetBytes(this._image_signature));
        vector.add(this._image_version_PRJ);
        vector.add(this._image_version_MAIN);
        vector.add(this._image_version_SUB);
        vector.add(this._image_version_HWAIF);
        vector.add(this._image_version_CT_DATA);
        vector.add(this._image_version_RESOURCE);
        Utils.append(vector, BitConverter.GetBytes(this._image_dest_addr));
        Utils.append(vector, BitConverter.GetBytes(this._image_offset));
        Utils.append(vector, BitConverter.GetBytes(this._image_length));
        Utils.append(vector, BitConverter.GetBytes(this._image_encrypt_config));
        Utils.append(vector, BitConverter.GetBytes(this._image_encrypt_crc16));

        // With 32 optional bytes the result is 80 bytes long; with none it is exactly 48.
        if(this._optional_data!=null && this._optional_data.length>0){
            Utils.append(vector, this._optional_data);
        }

        return Utils.toArray(vector);
    }
}
