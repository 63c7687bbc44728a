/*
 * Parses a packed image into a header and a table of 32 offset/size slots, loads each slot's
 * bytes, and decodes four blocks (DSP parameters, app parameters, WDRC table, password) into typed
 * objects. read must run first, because it fills _header and _ha_fs. The element data and offsets
 * in _ha_fs are state that getImageBodyData later rewrites. On output the typed blocks are
 * re-encoded into their slots and the raw bytes of every other slot are kept. Offsets are
 * recomputed so that blocks sit back to back after the table, and the body is packed with the
 * original header.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.enum_struct.PackImageData;
import com.jalbetix.ota.enum_struct.fs_code_image_header_t;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class HA_Image {
    private fs_code_image_header_t _header;
    private header_ha_fs_t _ha_fs;
    header_ha_dsp_parameter_t _ha_dsp_parameter;
    private header_ha_password_t _ha_password;
    header_ha_app_parameter_t _ha_app_parameter;
    header_ha_wdrc_table_t _ha_wdrc_table;
    
    public String getImageVersion()
    {
    	// Before read, the version is reported as an empty string.
    	if(this._header==null)
    	{
    		return "";
    	}
    	return this._header.ToVersionString();
    }
    public void read(byte[] arrImageData) throws Exception
    {
        ByteArrayInputStream stream = new ByteArrayInputStream(arrImageData);
        AWDataReader awreader = new AWDataReader(stream);
        
        this._header = fs_code_image_header_t.read(awreader,true);
        
        //标记开始读取数据位置
        int data_len = awreader._is.available();
        awreader._is.mark(0);
        
        this._ha_fs=header_ha_fs_t.read(awreader);
        
        // Zero-size slots are skipped and keep a null data array, which is what the decoding and
        // serialization steps test for.
        for(ha_block_element_t hbe:_ha_fs.element)
        {
        	if(hbe.size==0)
        	{
        		continue;
        	}
        	// The test is written as size > data_len - offset, so offset + size is never computed
        	// and cannot overflow; with 500 bytes after the header, offset 400 and size 150 is
        	// rejected, while offset 400 and size 100 is accepted.
        	if(hbe.offset<0||hbe.size<0||hbe.offset>data_len||hbe.size>data_len-hbe.offset)
        	{
        		throw new Exception("data_length_error");
        	}
        	//重新定向到开始读取数据位置处
            awreader._is.reset();
            //跳过指定位置
            long skip_len=awreader._is.skip(hbe.offset);
            System.out.println("hbe.offset="+hbe.offset+",skip_len="+skip_len);
            // Every block is read relative to the mark, so slots may list blocks in any order or
            // even overlap; since offset <= data_len was checked, the skip covers the full
            // distance.
            hbe.data=awreader.ReadBytes(hbe.size);
        }
        
        // Only these four slots are decoded; an empty slot leaves its typed field null, and for
        // the WDRC table or the password that makes toImageData throw.
        if(this._ha_fs.element[HA_ID_DSP_PARAMETER].data!=null)
        {
        	this._ha_dsp_parameter=header_ha_dsp_parameter_t.read(this._ha_fs.element[HA_ID_DSP_PARAMETER].data);
        }
        if(this._ha_fs.element[HA_ID_PASSWORD].data!=null)
        {
        	this._ha_password=header_ha_password_t.read(this._ha_fs.element[HA_ID_PASSWORD].data);
        }
        if(this._ha_fs.element[HA_ID_APP_PARAMETER_0].data!=null)
        {
        	this._ha_app_parameter=header_ha_app_parameter_t.read(this._ha_fs.element[HA_ID_APP_PARAMETER_0].data);
        }
        if(this._ha_fs.element[HA_ID_WDRC_TAB].data!=null)
        {
        	this._ha_wdrc_table=header_ha_wdrc_table_t.read(this._ha_fs.element[HA_ID_WDRC_TAB].data);
        }
    }
    /**
     * True only when a password block was decoded and its password byte list is non-empty.
     */
    public boolean hasPassword()
    {
    	if(this._ha_password==null)
    	{
    		return false;
    	}
    	else if(this._ha_password.hA_PASSWORD_OBJ==null)
    	{
    		return false;
    	}
    	else if(this._ha_password.hA_PASSWORD_OBJ.Password_BYTE==null)
    	{
    		return false;
    	}
    	else if(this._ha_password.hA_PASSWORD_OBJ.Password_BYTE.size()==0)
    	{
    		return false;
    	}
    	return true;
    }
    /**
     * Returns without error when the image stores no password, under the same four checks as
     * hasPassword; otherwise the login string is converted by HA_PASSWORD_OBJ.Setpassword and
     * compared with Utils.isSame, and a mismatch throws check_password_fail.
     */
    public void checkPassword(String loginPassword) throws Exception
    {
    	if(this._ha_password==null)
    	{
    		return;
    	}
    	else if(this._ha_password.hA_PASSWORD_OBJ==null)
    	{
    		return;
    	}
    	else if(this._ha_password.hA_PASSWORD_OBJ.Password_BYTE==null)
    	{
    		return;
    	}
    	else if(this._ha_password.hA_PASSWORD_OBJ.Password_BYTE.size()==0)
    	{
    		return;
    	}
    	byte[] password = Utils.toArray(this._ha_password.hA_PASSWORD_OBJ.Password_BYTE);
    	byte[] login_password = HA_PASSWORD_OBJ.Setpassword(loginPassword);
    	boolean isSame = Utils.isSame(password,login_password);
    	if(!isSame)
    	{
    		throw new Exception("check_password_fail");
    	}
    	System.out.println("password ok");
    }
    public List<Byte> toImageData() throws Exception
    {
        List<Byte> imageBlock = this.getImageBodyData();

        List<Byte> wfbfs = PackImageData.packHeaderBody(this._header, imageBlock);

        return wfbfs;
    }
    private List<Byte> getImageBodyData() throws Exception
    {
    	if(this._ha_wdrc_table==null)
    	{
    		throw new Exception("no_data="+"ha_wdrc_table");
    	}
        
        if(this._ha_password==null)
    	{
    		throw new Exception("no_data="+"_ha_password");
    	}
        
		// The DSP and app parameters are optional, so when they were not decoded their slots keep
		// what read left there; the WDRC and password slots are always regenerated.
		if(this._ha_dsp_parameter!=null)
		{
			this._ha_fs.element[HA_ID_DSP_PARAMETER].data=this._ha_dsp_parameter.toImageData();
		}
		if(this._ha_app_parameter!=null)
		{
			this._ha_fs.element[HA_ID_APP_PARAMETER_0].data=this._ha_app_parameter.toImageData();
		}
		this._ha_fs.element[HA_ID_WDRC_TAB].data=this._ha_wdrc_table.toImageData();
		this._ha_fs.element[HA_ID_PASSWORD].data=this._ha_password.toImageData();
		
		// block data follows directly after the block table
		int offset = this._ha_fs.toImageData().length;
    	// Offsets are assigned in index order; if the table serializes to T bytes and slots 0 and
    	// 2 hold 40 and 200 bytes, slot 0 gets offset T, slot 2 gets T+40, and every empty slot is
    	// set to 0/0.
    	for(int i=0;i<_ha_fs.element.length;i++)
		{
			ha_block_element_t hbe = _ha_fs.element[i];
			if(hbe.data==null||hbe.data.length==0)
			{
				hbe.offset=0;
				hbe.size=0;
				continue;
			}
			hbe.size=hbe.data.length;
			hbe.offset=offset;
			offset=offset+hbe.size;
		}
        List<Byte> buffer = new ArrayList();

        // The table is written after the offsets are updated, so it matches the data laid out
        // after it.
        Utils.append(buffer,_ha_fs.toImageData());
        // Empty slots got offset 0 above, while non-empty ones start at or after the table length,
        // so this skips only empty slots and appends data in the same index order that produced
        // the offsets.
        for(ha_block_element_t hbe:_ha_fs.element)
        {
        	if(hbe.offset==0)
        	{
        		continue;
        	}
        	if(hbe.size<=0)
        	{
        		continue;
        	}
        	if(hbe.data==null||hbe.data.length<=0)
        	{
        		continue;
        	}
        	Utils.append(buffer,hbe.data);
        }

        return buffer;
    }
    /**
     * Block table: a 16-bit version, two reserved bytes, then an offset and a size for each of the
     * 32 slots.
     */
    public static class header_ha_fs_t
    {
        public short hdr_version;
        public byte reserved_0;
        public byte reserved_1;
        public ha_block_element_t[] element;
        /**
         * Fills every slot in advance, so read and serialization can set fields without null
         * checks.
         */
        public header_ha_fs_t()
        {
        	this.element=new ha_block_element_t[HA_MAX_ELEMENT];
        	for(int i=0;i<this.element.length;i++)
        	{
        		this.element[i]=new ha_block_element_t();
        	}
        }
        
        public static header_ha_fs_t read(AWDataReader awreader) throws Exception
        {
            header_ha_fs_t ret = new header_ha_fs_t();
            ret.hdr_version=awreader.ReadInt16();
            ret.reserved_0=awreader.ReadByte();
            ret.reserved_1=awreader.ReadByte();
            for(int i=0;i<ret.element.length;i++)
            {
                ret.element[i].offset=awreader.ReadInt32();
                ret.element[i].size=awreader.ReadInt32();
            }
            return ret;
        }

        public byte[] toImageData()
        {
            List<Byte> wfbfs = new ArrayList();


            Utils.append(wfbfs, BitConverter.GetBytes(this.hdr_version));
            wfbfs.add(this.reserved_0);
            wfbfs.add(this.reserved_1);

            for (ha_block_element_t hbe : this.element)
            {
                Utils.append(wfbfs, BitConverter.GetBytes(hbe.offset));
                Utils.append(wfbfs, BitConverter.GetBytes(hbe.size));

            }

            byte[] ret = Utils.toArray(wfbfs);

            return ret;

        }
    }
    
    public static class ha_block_element_t
    {
        public int offset;
        public int size;
        public byte[] data;
    }

    
    /**
     * Indexes into the element array; only 0, 1, 2 and 4 are decoded, and the other slots are
     * carried through as raw bytes.
     */
    public static final byte HA_ID_DSP_PARAMETER = 0;
    public static final byte HA_ID_APP_PARAMETER_0 = 1;
    public static final byte HA_ID_WDRC_TAB = 2;
    public static final byte HA_ID_MODE_EQ_TAB = 3;
    public static final byte HA_ID_PASSWORD = 4;
    public static final byte SE_CUST_PARAMETER = 5;
    public static final byte SE_HRTF = 6;
    public static final byte FDSG_DSP_PARAMETER = 7;
    public static final byte FDSG_DSP_MODE_TAB = 8;
    public static final byte EARZEN_DSP_MODE_TAB = 9;
    
    public static final int HA_MAX_ELEMENT = 32;

    /**
     * Round-trip check that reads an image file, serializes it again and prints whether the bytes
     * match the input.
     */
    public static void main(String[] args) throws Exception {
        byte[] arrImageData=Utils.ReadAllBytes("D:\\Code\\test_code\\20220214_HA_wdrc\\aa.img");
        HA_Image image = new HA_Image();
        image.read(arrImageData);

        boolean isSame = Utils.isSame(arrImageData, Utils.toArray(image.toImageData()));
        System.out.println("isSame=" + isSame);

    } 
}
