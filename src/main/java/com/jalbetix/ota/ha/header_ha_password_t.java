/*
 * Reads and writes the password block, which has the same 4-byte prefix (version, reserved, 16-bit
 * content length) as the other blocks, and decodes the content into HA_PASSWORD_OBJ. Unlike the
 * other block readers, a null input does not throw but yields a default block. toImageData
 * rebuilds the content and its length from the password object, so the written length follows
 * whatever that object serializes to.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class header_ha_password_t {
	public byte hdr_version;//版本
	public byte reserved_0;
	public short size_of_content;
	public byte[] content;

	public HA_PASSWORD_OBJ hA_PASSWORD_OBJ;
	
	public static header_ha_password_t read(byte[] arrImageData) throws Exception
    {
        header_ha_password_t ret = new header_ha_password_t();
        if(arrImageData==null)
        {
        	// Default block: version and reserved byte are 1, and the content is 36 zero bytes,
        	// parsed into HA_PASSWORD_OBJ just like real content.
        	ret.hdr_version=1;
    		ret.reserved_0=1;
    		ret.size_of_content=36;
    		ret.content=new byte[36];
        	ret.hA_PASSWORD_OBJ=new HA_PASSWORD_OBJ(ret.content);
            return ret;
        }
        
        ByteArrayInputStream stream = new ByteArrayInputStream(arrImageData);
        AWDataReader awreader = new AWDataReader(stream);
        
        ret.hdr_version= awreader.ReadByte();
        ret.reserved_0= awreader.ReadByte();
        ret.size_of_content= awreader.ReadInt16();
        // Only the declared number of bytes is taken; anything after them in the block is ignored.
        ret.content= awreader.ReadBytes(ret.size_of_content);
        ret.hA_PASSWORD_OBJ=new HA_PASSWORD_OBJ(ret.content);
        
        return ret;
    }
	
	public byte[] toImageData() throws Exception
    {
		if(this.hA_PASSWORD_OBJ==null)
		{
			throw new Exception("no_data="+"header_ha_password_table_t");
		}
		this.content= this.hA_PASSWORD_OBJ.toBinaryData();
		this.size_of_content=(short)this.content.length;
        
        List<Byte> buffer = new ArrayList();

        buffer.add(this.hdr_version);
        buffer.add(this.reserved_0);
        Utils.append(buffer,BitConverter.GetBytes(this.size_of_content));
        Utils.append(buffer,this.content);

        byte[] ret = Utils.toArray(buffer);

        return ret;
    }
}
