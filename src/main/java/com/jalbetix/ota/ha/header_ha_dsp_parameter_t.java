/*
 * Reads and writes the DSP-parameter block: a version byte, a reserved byte, a 16-bit content
 * length and that many content bytes, which are decoded into HA_DSPParameter_Table. toImageData
 * rebuilds the content from that table and recomputes the length. It keeps hdr_version and
 * reserved_0 as they were read, so a changed table is written out with its original prefix bytes.
 */
package com.jalbetix.ota.ha;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class header_ha_dsp_parameter_t
{   
    public byte hdr_version;//版本
    public byte reserved_0;
    public short size_of_content;
    public byte[] content;

    public HA_DSPParameter_Table DSPParameter_Table;
	
    public static header_ha_dsp_parameter_t read(byte[] arrImageData) throws Exception
    {
        if(arrImageData==null)
        {
        	throw new Exception("no_data="+"header_ha_dsp_parameter_t");
        }
        header_ha_dsp_parameter_t ret = new header_ha_dsp_parameter_t();
        ByteArrayInputStream stream = new ByteArrayInputStream(arrImageData);
        AWDataReader awreader = new AWDataReader(stream);
        
        ret.hdr_version= awreader.ReadByte();
        ret.reserved_0= awreader.ReadByte();
        ret.size_of_content= awreader.ReadInt16();
        // Any bytes in the block beyond the declared content length are not read and are dropped
        // when the block is written again.
        ret.content= awreader.ReadBytes(ret.size_of_content);
        
        ret.DSPParameter_Table=new HA_DSPParameter_Table(ret.content);
        
        return ret;
    }
	
	public byte[] toImageData() throws Exception
    {
		if(this.DSPParameter_Table==null)
		{
			throw new Exception("no_data="+"DSPParameter_Table");
		}
		// The content is regenerated before the length prefix is computed, so size_of_content
		// always matches the bytes written after it.
		this.content=this.DSPParameter_Table.toImageData();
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
