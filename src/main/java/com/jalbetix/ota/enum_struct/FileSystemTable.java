/*
 * Parses a fixed-layout binary table of image slots, checks its CRC, and can write it back out.
 * The constructor reads a header through file_system_table_t.read, then sixteen offset/size pairs
 * through readNext into named FileElement fields. It collects those slots in _listFE in read
 * order, and toBinary walks that same list, so the write order matches the read order.
 * findFileSystemTable scans a stream of 140-byte blocks and keeps the last one that parses;
 * getFileElement and toFileElements expose the slots by ImageName or as an array.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Crc16;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileSystemTable {
    /**
     * Table header: a signature, a version and a reserved field, read and written in that order.
     */
    public static class file_system_table_t{
        int _signature;
        short _version;
        short _reserved_0;

        /**
         * Reads the three fields in declaration order, so the caller must have positioned reader
         * at the start of the table.
         */
        public static file_system_table_t read(AWDataReader reader) throws Exception{
            file_system_table_t fst = new file_system_table_t();
            fst._signature = reader.ReadInt32();
            fst._version = reader.ReadInt16();
            fst._reserved_0 = reader.ReadInt16();

            return fst;
        }

        /**
         * Writes the fields in the order read() consumes them, each encoded by
         * BitConverter.GetBytes, so read() can parse the output again.
         */
        public byte[] toBinary() throws Exception{
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            bos.write(BitConverter.GetBytes(_signature));
            bos.write(BitConverter.GetBytes(_version));
            bos.write(BitConverter.GetBytes(_reserved_0));

            return bos.toByteArray();
        }

        public String toString(){
            StringBuilder sb = new StringBuilder();
            try {
                // The signature's bytes are shown as UTF-8 text and the reserved field as a
                // BitConverter hex string; on failure the stack trace is printed and the text
                // built so far is returned.
                sb.append("_signature=").append(new String(BitConverter.GetBytes(_signature), StandardCharsets.UTF_8));
                sb.append(",_version=").append(_version);
                sb.append(",_reserved_0=").append(BitConverter.ToString(BitConverter.GetBytes(_reserved_0)));
            }catch (Exception err){
                err.printStackTrace();
            }

            return sb.toString();
        }
    }

    /**
     * One slot of the table: its ImageName, start offset and byte size, plus is_code, which the
     * table constructor sets for four code images.
     */
    public static class FileElement implements Comparable<FileElement>{
        public ImageName name = ImageName.UNKNOW;
        public int offset;
        public int size;
        public boolean is_code = false;
        public int image_size = 0;
        /**
         * A slot counts as valid only if it is not OTA_Tmp, UNKNOW or NVDS and neither its offset
         * nor its size is -1.
         */
        public boolean isValid(){
            if(name == ImageName.OTA_Tmp){
                return false;
            }
            if(name == ImageName.UNKNOW){
                return false;
            }
            if(name == ImageName.NVDS){
                return false;
            }
            if(offset == -1 || size == -1){
                return false;
            }
            return true;
        }

        public String toString(){

            try{
                return "["+name+"]"+ BitConverter.ToString(BitConverter.GetBytes(offset)) + "-"+
                        BitConverter.ToString(BitConverter.GetBytes(size)) + "[len="+size+"]";
            }catch (Exception err){
                err.printStackTrace();
            }

            return "";
        }

        /**
         * Orders slots by offset, so sorting the array from toFileElements gives storage order; a
         * null argument sorts first, and Integer.compare avoids the overflow that subtracting
         * offsets could cause.
         */
        public int compareTo(FileElement fe){
            if(fe == null)
                return 1;
            return Integer.compare(offset, fe.offset);
        }
    }

    public enum ImageName{MCU_CODE,DSP_CODE,AUDIO_DATA,DHA_CODE,
        MP_DATA, CUST_DEFAULT,DSP_PARAM,DSP1_DYNAMIC_CODE,
        Customer0,Customer1, HA_Parameter,Customer3, ANC_Parameter,AP_Code, AP_Parameter, NVDS,OTA_Tmp,UNKNOW}

    /**
     * Sixteen slot objects, one per readNext call in the constructor; each is also held in _listFE
     * once parsed.
     */
    private final FileElement MCU_CODE = new FileElement();
    private final FileElement DSP_CODE = new FileElement();
    private final FileElement AUDIO_DATA = new FileElement();

    private final FileElement DHA_CODE = new FileElement();
    private final FileElement MP_DATA = new FileElement();
    private final FileElement CUST_DEFAULT = new FileElement();
    private final FileElement DSP_PARAM = new FileElement();
    private final FileElement DSP1_DYNAMIC_CODE = new FileElement();
    private final FileElement Customer0 = new FileElement();
    private final FileElement   Customer1 = new FileElement();
    private final FileElement Customer2 = new FileElement();//AKA: HA_Parameter
    private final FileElement Customer3 = new FileElement();

    private final FileElement AP_Code = new FileElement();
    private final FileElement AP_Parameter = new FileElement();
    private final FileElement NVDS = new FileElement();

    private final FileElement OTA_Tmp = new FileElement();

    /**
     * Slots in the order they were read, which is also the order toBinary writes them.
     */
    private final List<FileElement> _listFE = new ArrayList<FileElement>();

    private final file_system_table_t _header;
    /**
     * The table bytes with any skipped prefix removed; a 153-byte input leaves 153 - 13 = 140
     * bytes.
     */
    private final byte[] _rawData;
    public byte[] getRawData(){
        return _rawData;
    }

    /**
     *
     * @param file_system_table_binary raw table data; a 153-byte input carries a 13-byte prefix that is skipped
     * @throws Exception
     */
    public FileSystemTable(byte[] file_system_table_binary)
            throws Exception {

        if(file_system_table_binary == null || file_system_table_binary.length < 140){
            throw new Exception("FileSystemTable len not enough");
        }
        int skipOffset = 0;
        // Only a length of exactly 153 triggers the 13-byte skip; any other length of 140 or more
        // is parsed from byte 0.
        if(file_system_table_binary.length == 153){
            skipOffset = 13;
        }

        AWDataReader reader = new AWDataReader(new ByteArrayInputStream(file_system_table_binary));

        if(skipOffset > 0){
            reader._is.skip(skipOffset);
        }

        this._header = file_system_table_t.read(reader);

        // Set before parsing; readNext never touches is_code, so only these four slots end up
        // marked.
        MCU_CODE.is_code = true;
        DSP_CODE.is_code = true;
        DHA_CODE.is_code = true;
        DSP1_DYNAMIC_CODE.is_code = true;

        // The readNext calls follow the stored order of offset/size pairs, so reordering them
        // would mislabel slots and change what toBinary writes.
        this._listFE.clear();
        readNext(MCU_CODE, ImageName.MCU_CODE, reader);
        readNext(DSP_CODE, ImageName.DSP_CODE, reader);
        readNext(AUDIO_DATA, ImageName.AUDIO_DATA, reader);

        readNext(DHA_CODE, ImageName.DHA_CODE, reader);
        readNext(MP_DATA, ImageName.MP_DATA, reader);
        readNext(CUST_DEFAULT, ImageName.CUST_DEFAULT, reader);
        readNext(DSP_PARAM, ImageName.DSP_PARAM, reader);
        readNext(DSP1_DYNAMIC_CODE, ImageName.DSP1_DYNAMIC_CODE, reader);

        // The Customer0 slot is labelled ANC_Parameter and the Customer2 slot HA_Parameter, so
        // getFileElement finds them under those names, while ImageName.Customer0 matches no slot.
        readNext(Customer0, ImageName.ANC_Parameter, reader);
        readNext(Customer1, ImageName.Customer1, reader);
        readNext(Customer2, ImageName.HA_Parameter, reader);
        readNext(Customer3, ImageName.Customer3, reader);

        readNext(AP_Code, ImageName.AP_Code, reader);
        readNext(AP_Parameter, ImageName.AP_Parameter, reader);
        readNext(NVDS, ImageName.NVDS, reader);

        readNext(OTA_Tmp, ImageName.OTA_Tmp, reader);

        byte[] crc_code = reader.ReadBytes(2);

        reader._is.close();

        // The CRC covers the 136 bytes after the skipped prefix, which is where the header and the
        // sixteen offset/size pairs were read from.
        byte[] prog_not_contain_crc = new byte[136];

        System.arraycopy(file_system_table_binary, skipOffset,prog_not_contain_crc,0,prog_not_contain_crc.length);
        // Both CRCs are compared as BitConverter hex strings, so the two stored bytes must match
        // GetBytes' encoding of the computed value exactly.
        String expectedCrc = BitConverter.ToString(crc_code);
        String actualCrc = BitConverter.ToString(BitConverter.GetBytes(Crc16.ComputeCRC16(prog_not_contain_crc)));
        if(!expectedCrc.equals(actualCrc)){
            throw new Exception(String.format("File System Table CRC Error"));
        }

        this._rawData = new byte[file_system_table_binary.length - skipOffset];
        System.arraycopy(file_system_table_binary, skipOffset, _rawData,0,_rawData.length);
    }

    //reads consecutive 140-byte tables until one fails and returns the last one that parsed
    public static FileSystemTable findFileSystemTable(AWDataReader reader) throws Exception{
        // ReadBytes sits inside the try, so a short read ends the loop just as a bad CRC does, and
        // rc keeps the last table that parsed.
        FileSystemTable rc = null;
        Exception lastError = null;

        while(true) {
            try {
                rc = new FileSystemTable(reader.ReadBytes(140));
            } catch (Exception err) {
                lastError = err;
                break;
            }
        }

        // rc is null only when the first block already failed, and that block's error is rethrown;
        // lastError is always set here because the loop exits only through the catch.
        if(rc == null){
            throw lastError;
        }

        return rc;
    }

    /**
     * Fills e from the next two Int32 values and appends it to _listFE, so each call advances the
     * reader by one pair.
     */
    private void readNext(FileElement e, ImageName name, AWDataReader reader) throws Exception{
        e.name = name;
        e.offset = reader.ReadInt32();
        e.size = reader.ReadInt32();

        _listFE.add(e);
    }

    /**
     * Rebuilds the table from the header and the _listFE pairs; the 13-byte prefix of a 153-byte
     * input is not restored.
     */
    public byte[] toBinary() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        bos.write(_header.toBinary());

        for(FileElement fe : _listFE){
            bos.write(BitConverter.GetBytes(fe.offset));
            bos.write(BitConverter.GetBytes(fe.size));

        }
        // The CRC is computed before padding, so the pad bytes are not covered.
        byte [] crc = BitConverter.GetBytes(Crc16.ComputeCRC16(bos.toByteArray()));
        bos.write(crc);

        // If the body comes to 138 bytes, 138 % 4 = 2, so len = 2 and two 0xFF bytes bring it to
        // 140.
        if(bos.size() %4 > 0){
            int len = 4 - bos.size() % 4;
            byte[] pad = new byte[len];
            for(int i=0;i<pad.length;i++){
                pad[i] = (byte)0xff;//pad to a 4-byte boundary with 0xFF
            }

            bos.write(pad);
        }

        return bos.toByteArray();
    }

    /**
     * Linear search returning the first slot with that name, or null if no slot has it, as with
     * ImageName.Customer0.
     */
    public FileElement getFileElement(ImageName name){
        for(FileElement fe : _listFE){
            if(fe.name == name)
                return fe;
        }

        return null;
    }

    /**
     * The array is in read order, not sorted; sort it with compareTo to get offset order.
     */
    public FileElement[] toFileElements(){
        return _listFE.toArray(new FileElement[0]);
    }

    /**
     * Lists eight of the sixteen slots, leaving out DSP1_DYNAMIC_CODE and every slot after
     * Customer0, and shows DHA_CODE under the label DSP2_CODE.
     */
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(MCU_CODE.toString()).append("=MCU_CODE\n");
        sb.append(DSP_CODE.toString()).append("=DSP_CODE\n");
        sb.append(AUDIO_DATA.toString()).append("=AUDIO_DATA\n");

        sb.append(DHA_CODE.toString()).append("=DSP2_CODE\n");
        sb.append(MP_DATA.toString()).append("=MP_DATA\n");
        sb.append(CUST_DEFAULT.toString()).append("=CUST_DEFAULT\n");
        sb.append(DSP_PARAM.toString()).append("=DSP_PARAM\n");

        sb.append(Customer0.toString()).append("=Customer0\n");
        return sb.toString();
    }
}
