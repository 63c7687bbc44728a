/*
 * Holds an image header of either kind: a code image header delegated wholly to
 * fs_code_image_header_t, or a 16-byte data image header kept in public fields. read peeks at the
 * signature to pick the parser. The getters, header_length and toBytes forward to the code header
 * when one was read and fall back to the data fields otherwise.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayOutputStream;

public class img_header_data_t {

    public int signature ;           // ex:["PXDC"]
    public short format_version ;
    public short crc16 ;
    public byte[] image_version = new byte[2] ; // ex:{1,0}=="1.0"

    public short image_signature ;
    public int image_length ;

    /**
     * Matches the fields read below: 4+2+2+2+2+4 = 16.
     */
    public int HeaderLength = 16 ;  // data image header length
    /**
     * Non-null only for code images; it decides which branch every delegating method takes.
     */
    private fs_code_image_header_t _code_header ;

    public fs_code_image_header_t get_code_header(){ return _code_header; }

    public short get_image_signature(){
        return _code_header == null ? this.image_signature : _code_header.getImageSignature() ;
    }

    public short get_format_version(){
        return _code_header == null ? this.format_version : _code_header.getFormatVersion() ;
    }

    // 先讀簽章判斷類型, 再重設讀取位置後解析整個檔頭
    public static img_header_data_t read(AWDataReader reader) throws Exception {
        // The signature is read only to choose a parser. reset on the underlying stream returns to
        // its mark, so the chosen branch rereads it from the header start; this needs the mark set
        // there before the call.
        int signature = reader.ReadInt32();
        reader._is.reset();

        img_header_data_t obj = new img_header_data_t();
        if( ImageSignature.isCodeImage(signature)){
            // Optional information is always parsed here, so header_length includes it.
            obj._code_header = fs_code_image_header_t.read(reader, true);
        }else if( ImageSignature.isDataImage(signature)){
            obj.signature = reader.ReadInt32() ;
            obj.format_version = reader.ReadInt16() ;
            obj.crc16 = reader.ReadInt16() ;
            obj.image_signature = reader.ReadInt16() ;
            obj.image_version[0] = reader.ReadByte() ;
            obj.image_version[1] = reader.ReadByte() ;
            obj.image_length = reader.ReadInt32() ;
        }else{
            // Neither a code nor a data signature: nothing more is consumed and the exception
            // carries the value in hex.
            throw new Exception("unknow signature=" + Utils.toHex(signature));
        }
        return obj;
    }

    public int header_length(){
        // Gives 16 for data images; for code images, the header size plus the optional length,
        // e.g. 48 + 32 = 80.
        return _code_header == null ? HeaderLength : _code_header.getLengthH() ;
    }

    public byte[] toBytes() throws Exception{
        if (_code_header != null) {
            // This also resets the code header's offset to its optional data length.
            return _code_header.toBytes();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(BitConverter.GetBytes(signature));
        stream.write(BitConverter.GetBytes(format_version));
        stream.write(BitConverter.GetBytes(crc16));
        stream.write(BitConverter.GetBytes(image_signature));
        stream.write(image_version);
        stream.write(BitConverter.GetBytes(image_length));
        // Same order as read, 16 bytes in total.
        return stream.toByteArray();
    }

    /**
     * Only the data fields are checked, so for a code image, where signature stays 0, this returns
     * false.
     */
    public boolean isImageDataOK(FileSystemTable.FileElement element) {
        byte[] descript = BitConverter.GetBytes(signature) ;
        if ( descript.length != 4 ) return false ;
        if ( descript[0]!='P' || descript[1]!='X' || descript[2]!='D' || descript[3]!='C')
            return false ;


        if( element==null ){
            return true ;
        }else{
            byte[] signature = ImageSignature.getImageSignature(element) ;
            if( ! Utils.isSame(BitConverter.GetBytes(image_signature), signature) )
                return false;
        }

        return true ;
    }

    /**
     * Dumps only the data-image fields; a code header is not included.
     */
    public String toString(){
        StringBuilder log = new StringBuilder() ;
        try {
            log.append("signature=" + new String(BitConverter.GetBytes(signature), "UTF-8")).append("\n") ; // ex:["PXDC"]
            log.append("format_version=" + format_version).append("\n") ;
            log.append("crc16=" + BitConverter.ToString(BitConverter.GetBytes(crc16))).append("\n") ;
            log.append("image_signature=" + new String(BitConverter.GetBytes(image_signature), "UTF-8")).append("\n") ;
            log.append("PRJ=" + image_version[0]).append("\n") ; // ex:{1,0}=="1.0"
            log.append("VERSION=" + image_version[1]).append("\n") ; // ex:{1,0}=="1.0"
            log.append("image_length=" + image_length).append("\n") ;
        }catch (Exception ex){
            ex.printStackTrace() ;
            log.append(ex.getMessage()) ;
        }
        return log.toString() ;
    }

    public String ToVersionString(){
        StringBuilder log = new StringBuilder();
        // Unlike the code header's version string, bytes are appended as signed values: {1,0}
        // gives "1.0" but 0xFF gives -1.
        log.append(image_version[0]).append(".");
        log.append(image_version[1]);
        return log.toString();
    }
}
