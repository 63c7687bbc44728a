/*
 * Drives a device over a framed byte protocol. Every request starts with 0x50, 0x41 and a type
 * byte, and byte 3 is the slot setTransmission fills with a rolling counter. A length follows: two
 * bytes at 4–5 for type-6 OTA frames, or one byte at 4 for types 3, 4, 7 and 0x0B. Most requests
 * register a response matcher from DevObj before writing, then block on it with a timeout; OTA
 * reply payloads start at offset 13. Firmware upload runs writeFlashOTA2 into writeFlashOTA2_imp:
 * erase, set load size, stream blocks in loadMore, compare a CRC, then send CMD_UPDATE. Chip id,
 * file-system table and GRS status are cached in fields until clearCacheData resets them.
 */
package com.jalbetix.ota;

import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.jalbetix.ota.cmd_const.GRS_STATUS2;
import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.cmd_const.OTA_Commands;
import com.jalbetix.ota.cmd_const.OPCODE;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.enum_struct.RSSI;
import com.jalbetix.ota.util.AWException;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Crc16;
import com.jalbetix.ota.util.Crc32;
import com.jalbetix.ota.util.Utils;
import com.jalbetix.ota.util.VersionCheckUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract, so it is used through a subclass; all I/O goes through write and the addRRI* matchers
 * inherited from DevObj.
 */
public abstract class DevObjOTA extends DevObj {

	/**
	 * Bytes of the image currently being streamed; set to 0 at the start of each image and to the
	 * full image length once all its blocks are sent.
	 */
	private int _loadMoreCount = 0;
	/**
	 * Bytes of images already finished. LoadedCount adds the two counters for progress: for images
	 * of 1000 and 500 bytes, with 236 bytes of the second sent, it gives 1236.
	 */
	private int _loadedCount = 0;
	/**
	 * Messages from failed first attempts in writeFlashOTA2(List), joined by CRLF; only resetCount
	 * replaces it.
	 */
	private StringBuilder _sbRetryException = new StringBuilder();

	String TAG = "";

	/**
	 * Cached chip id, where 0 means not read yet; a device that reports 0 is therefore read again
	 * on every getChipID call.
	 */
	private int _chip_id = 0;

	/**
	 * Polled by readFlash between frames to stop a read.
	 */
	public boolean IsAbortReadFlash = false;
	/**
	 * True only while readFlash is looping on MORE_FRAME; its finally block clears it.
	 */
	protected boolean _isMoreFrameRunning = false;

	/**
	 * Unlike writeFlashOTA2(List), which only zeroes the counters, this also replaces the retry
	 * log.
	 */
	public void resetCount() {
		_loadMoreCount = 0;
		_loadedCount = 0;
		_sbRetryException = new StringBuilder();
	}

	public int LoadedCount() {
		return _loadMoreCount + _loadedCount;
	}

	public String getRetryException() {
		return _sbRetryException.toString();
	}

	/**
	 * The cache is cleared first, so the version and CPT checks read the chip id from the device
	 * again. On 279 chips the CPT bit is read once. Any image that needs CPT on a device without
	 * it aborts the whole write before anything is erased.
	 */
	public void writeFlashOTA2(ReadImageFile image_file) throws Exception {
		clearCacheData();
		checkImageVersionMatch(image_file);

		if (VersionCheckUtil.is279(getChipID())) {
			System.out.println("check_CPT");
			boolean is_cpt = isCPT();
			System.out.println("" + is_cpt);

			List<ImageInfo> ListImage = image_file.getListImageInfo();
			for (ImageInfo image : ListImage) {
				System.out.println("check_CPT, name=" + image.name + "" + image.isCPT());

				if (image.isCPT()) {
					if (is_cpt == false) {
						throw new Exception(DUT_NOT_SUPPORT_CPT_FUNCTION);
					}
				}
			}
		}

		writeFlashOTA2(image_file.getListImageInfo());
	}

	/**
	 * Each image gets two attempts. The first failure is printed and logged as
	 * Retry_<name>=<message>; a second failure propagates and leaves later images unwritten. An
	 * AWException from the version check is only printed, so a mismatch here does not stop the
	 * write.
	 */
	public void writeFlashOTA2(List<ImageInfo> list_image_info) throws Exception {
		_loadedCount = 0;
		_loadMoreCount = 0;

		ReadImageFile image_file = new ReadImageFile();
		String Version = readImageVersion(ImageSignature.MCU_Code);
		try {
			image_file.checkImageVersionMatch(0, Version, list_image_info);
		} catch (AWException e1) {
			e1.printStackTrace();
		}

		for (ImageInfo image_info : list_image_info) {
			try {
				System.out.println(TAG + "[writeFlashOTA2]" + image_info.name.toString() + "=" + image_info.data.length);
				writeFlashOTA2(image_info.data);
			} catch (Exception ex) {
				ex.printStackTrace();
				if (_sbRetryException.length() > 0) {
					_sbRetryException.append("\r\n");
				}
				_sbRetryException.append("Retry_" + image_info.name + "=" + ex.getMessage());
				System.out.println(TAG + "[writeFlashOTA2_retry]" + image_info.name.toString() + "=" + image_info.data.length);
				writeFlashOTA2(image_info.data);
			}
			// Moving the finished image's length from _loadMoreCount to _loadedCount keeps
			// LoadedCount rising smoothly from one image to the next.
			_loadMoreCount = 0;
			_loadedCount += image_info.data.length;
		}

	}

	/**
	 * The steps must run in this order: OTA mode, then erase, stream and CRC check in
	 * writeFlashOTA2_imp, then CMD_UPDATE on load region 0, which waits up to 20 s for the
	 * device's result event.
	 */
	private void writeFlashOTA2(byte[] data) throws Exception {
		_loadMoreCount = 0;
		send_OTA_MODE(true);

		writeFlashOTA2_imp(data);

		if (send_OTA_CMD_UPDATE((byte) 0) == false) {
			throw new Exception(OTA_CMD_UPDATE_fail);
		}
	}

	/**
	 * The last failure that led writeFlashOTA2_try_crc to retry; it is not cleared here.
	 */
	Exception _exception;

	public Exception getSpecialException() {
		return _exception;
	}

	/**
	 * On success the counters advance as for one finished image. A failure with a null message is
	 * rethrown at once. Otherwise the exception is kept and the data is written again with
	 * _is_using_buffer false, so every block waits for its ack; the flag is then set to true. If
	 * the retry throws, the flag stays false and that exception propagates.
	 */
	public void writeFlashOTA2_try_crc(byte[] data) throws Exception {

		try {

			writeFlashOTA2_imp(data);

			_loadMoreCount = 0;
			_loadedCount += data.length;
		} catch (Exception ex) {

			if (ex.getMessage() != null //
					&& (ex.getMessage().startsWith("") || ex.getMessage().startsWith(more_frame_ack_not_enough))) {

				_exception = ex;
				System.out.println(TAG + " retry_when_1########################################################################################################################");
				System.out.println(TAG + " retry_when_2########################################################################################################################");
				System.out.println(TAG + " retry_when_3########################################################################################################################");
				System.out.println(TAG + " retry_when_4########################################################################################################################");
				System.out.println(TAG + " retry_when_5########################################################################################################################");
				System.out.println(TAG + " retry_when_6########################################################################################################################");
				System.out.println(TAG + " retry_when_" + ex.getMessage());

				// retry once without the pre-send buffer
				_is_using_buffer = false;

				writeFlashOTA2_imp(data);

				_loadMoreCount = 0;
				_loadedCount += data.length;

				_is_using_buffer = true;
			} else {
				throw ex;
			}
		}
	}

	/**
	 * Any failing step throws, so writeFlashOTA2(byte[]) never reaches CMD_UPDATE for a partly
	 * loaded region. 279 and 281 chips compare an MPEG-2 CRC32 of the whole data with the device's
	 * value; other chips use a 16-bit CRC over datalen bytes.
	 */
	public void writeFlashOTA2_imp(byte[] data) throws Exception {
		_loadMoreCount = 0;

		if (send_OTA_CMD_ERASE_LOAD_REGION() == false) {
			throw new Exception("Erase load region fail");
		}

		int datalen = data.length;
		if (send_OTA_CMD_SET_LOAD_INFO((byte) 0, datalen) == false) {
			throw new Exception("CMD_SET_LOAD_INFO fail");
		}

		loadMore(data);

		int chip_id = getChipID();
		if (VersionCheckUtil.is279(chip_id) || VersionCheckUtil.is281(chip_id)) {
			int crc32_send = Crc32.crc32_mpeg2(data);
			int crc32_resp = send_OTA_CMD_CALC_LOAD_REGION_CRC32(datalen);
			System.out.println("" + BitConverter.ToString(crc32_send));
			System.out.println("" + BitConverter.ToString(crc32_resp));

			if (crc32_resp != crc32_send) {
				throw new Exception("CRC32 Error");
			}
		} else {
			short crc16_send = Crc16.ComputeCRC16(data);
			short crc16_resp = send_OTA_CMD_CALC_LOAD_REGION_CRC(datalen);
			System.out.println(TAG + "" + BitConverter.ToString(BitConverter.GetBytes(crc16_send)));
			System.out.println(TAG + "" + BitConverter.ToString(BitConverter.GetBytes(crc16_resp)));

			if (crc16_send != crc16_resp) {
				throw new Exception("CRC Error");
			}
		}
	}

	/**
	 * Bytes per LOAD_MORE block (236); each block frame is 7 header bytes plus the block.
	 */
	protected int _block_size = 0xEC;
	/**
	 * When true and _pre_sent_count is above 0, loadMore sends blocks ahead of their acks;
	 * otherwise every block waits for its own reply.
	 */
	protected boolean _is_using_buffer = false;
	/**
	 * Limit on how many blocks loadMore lets run ahead of the ack count. It is read again on each
	 * wait check, so setPreSendCount takes effect during a transfer.
	 */
	protected int _pre_sent_count = 2;

	/**
	 * Message prefix loadMore uses when acks are missing and the CRC fallback fails;
	 * writeFlashOTA2_try_crc also tests for it.
	 */
	private static String more_frame_ack_not_enough = "more_frame_ack_not_enough";
	private static String DUT_NOT_SUPPORT_CPT_FUNCTION = "DUT not support CPT function";
	private static String OTA_CMD_UPDATE_fail = "OTA_CMD_UPDATE fail";

	// DSP opcodes; the firmware's values are not in the code, so they are fixed here.
	private static final byte DSP_CMD_CONFIG_WRITE_TBL = 0x10;
	private static final byte DSP_CMD_WRITE_TBL = 0x11;
	private static final byte DSP_CMD_UPDATE_IIR_EQ = 0x12;

	/**
	 * Only frames of at least 5 bytes that start with 0x50 0x41 are changed. The counter is
	 * incremented before it is stored and wraps from 127 to 0: 126 becomes 127, then 127 becomes
	 * 128 and is reset to 0.
	 */
	protected void setTransmission(byte[] data) {
		if (data.length >= 5 && data[0] == 0x50 && data[1] == 0x41) {
			_transmission++;
			if (_transmission >= 128) {
				_transmission = 0;
			}
			data[3] = (byte) _transmission;
		}
	}

	/**
	 * Data shorter than block_size goes out in a single echo. Otherwise it is split into full
	 * blocks plus a remainder: 10 bytes with block_size 4 give echoes of 4, 4 and 2. A mismatch in
	 * any chunk throws, so true means every chunk came back unchanged.
	 */
	public boolean send_OTA_CMD_ECHO(byte[] data, int block_size) throws Exception {

		if (data.length < block_size) {
			return send_OTA_CMD_ECHOimp(data);
		}

		List<Byte> buf = new ArrayList<Byte>();
		for (byte b : data) {

			buf.add(b);
			if (buf.size() == block_size) {

				if (send_OTA_CMD_ECHOimp(Utils.toArray(buf)) == false) {
					throw new Exception("ECHO fail");
				}

				buf.clear();
			}
		}
		if (buf.size() > 0) {
			if (send_OTA_CMD_ECHOimp(Utils.toArray(buf)) == false) {
				throw new Exception("ECHO fail");
			}
		}

		return true;
	}

	/**
	 * The two-byte length counts the opcode plus the payload, so 5 data bytes give 6. A missing
	 * reply throws. A reply that differs from what was sent is logged in hex and returns false.
	 */
	private boolean send_OTA_CMD_ECHOimp(byte[] data) throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 0, 0, OTA_Commands.CMD_ECHO };
		byte[] data_send = new byte[7 + data.length];

		System.arraycopy(p_data, 0, data_send, 0, 7);
		System.arraycopy(data, 0, data_send, 7, data.length);

		byte[] len_b = BitConverter.GetBytes((short) (1 + data.length));
		data_send[4] = len_b[0];
		data_send[5] = len_b[1];

		write(data_send, "[OTA_CMD_ECHO]");

		if (rri.isOTACmdOK(3000) == false) {
			throw new Exception("No response");
		}

		// OTA_CMD OpCode(1) £ª Protocol Version(2) £ª Length(2) £ª CmdSeq(1) £ª
		// Status(2) £ª payload(Len - 1)
		// offset 11 + 2 = 13
		int datalen = rri.result.length - 13;
		byte[] data_ret = new byte[datalen];

		System.arraycopy(rri.result, 13, data_ret, 0, datalen);
		boolean OK = Utils.isSame(data, data_ret);
		System.out.println("ECHO_result_OK=" + OK);
		if (OK == false) {
			System.out.println("ECHO_send_=" + Utils.toHexString(data, -1));
			System.out.println("ECHO_reply=" + Utils.toHexString(data_ret, -1));
		}
		return OK;
	}

	// OTA_CMD OpCode(1) £ª Protocol Version(2) £ª Length(2) £ª CmdSeq(1) £ª
	// Status(2) £ª Type(1) £ª Voltage(2)
	public int send_OTA_CMD_GET_BATTERY() throws Exception {
		// Returns -1 when no reply arrives or when the reply is under 15 bytes, too short for the
		// two bytes at offset 13 read as a signed 16-bit value.
		ResReadInfo rri = send_OTA_CMD((byte) 0x31, "GET_BATTERY");

		if (rri.isOTACmdOK(3000) == false || rri.result.length < 15) {
			return -1;
		}

		short Voltage = BitConverter.ToInt16(rri.result, 13);

		return Voltage;
	}

	// OTA_CMD OpCode(1) £ª Protocol Version(2) £ª Length(2) £ª CmdSeq(1) £ª
	// Status(2) £ª
	// Left_AP_RSSI(1) £ª Right_AP_RSSI(1) £ª Left_PTP_RSSI(1) £ª
	// Right_PTP_RSSI(1)
	public RSSI send_OTA_CMD_GET_RSSI() throws Exception {
		ResReadInfo rri = send_OTA_CMD((byte) 0x32, "GET_RSSI");

		RSSI rSSI = new RSSI();

		// With no reply, or fewer than 17 bytes, the RSSI object is returned with its default
		// field values.
		if (rri.isOTACmdOK(3000) == false || rri.result.length < 17) {
			return rSSI;
		}

		rSSI.Left_AP_RSSI = rri.result[13];
		rSSI.Right_AP_RSSI = rri.result[14];
		rSSI.Left_PTP_RSSI = rri.result[15];
		rSSI.Right_PTP_RSSI = rri.result[16];

		return rSSI;
	}

	/**
	 * 279 and 281 chips read through the type-3 debug command; other chips use a storage read
	 * streamed back with MORE_FRAME. In both cases the value is built from four bytes, and fewer
	 * than four throws.
	 */
	public int common_read_register(int addr, int timeout) throws Exception {
		int chip_id = getChipID();
		if (VersionCheckUtil.is279(chip_id) || VersionCheckUtil.is281(chip_id)) {
			return send_ReadReg(addr, timeout);
		}

		List<Byte> data = readRegister(addr, 4, timeout);
		if (data.size() < 4) {
			throw new Exception("Read fail");
		}

		return BitConverter.ToInt32(Utils.toArray(data), 0);
	}

	/**
	 * Only 279 and 281 chips can report CPT, each from bit 15 (mask 0x8000) of its own register.
	 * Any other chip returns false without a read.
	 */
	public boolean isCPT() throws Exception {
		if (VersionCheckUtil.is279(getChipID())) {
			return (common_read_register(0x4001CEF0, 2000) & 0x8000) > 0;
		}

		if (VersionCheckUtil.is281(getChipID())) {
			return (common_read_register(0x4001CEF8, 2000) & 0x8000) > 0;
		}

		return false;
	}

	/**
	 * Many methods call this to choose a chip-specific path, so the first such call costs a
	 * register read.
	 */
	public int getChipID() throws Exception {
		if (_chip_id == 0) {
			_chip_id = readChipID();
		}

		return _chip_id;
	}

	/**
	 * Reads over the storage path and never touches the cache. It cannot use common_read_register,
	 * which calls getChipID and would loop back here while the cache is 0.
	 */
	public int readChipID() throws Exception {
		List<Byte> data = readRegister(0x4001E688, 4, 3000);
		if (data.size() < 4) {
			throw new Exception("Read fail");
		}

		return BitConverter.ToInt32(Utils.toArray(data), 0);
	}

	/**
	 * A null or empty signature returns "" without any I/O, and a reply without IS_OK throws.
	 * Bytes from offset 13 onward are formatted by Utils.toVersionText.
	 */
	public String readCustomer_Defined_Version(byte[] signature) throws Exception {
		if (signature == null || signature.length == 0) {
			return "";
		}

		ResReadInfo rri = send_OTA_CMD_GET_IMAGE_VERSION(OPCODE.Customer_Defined_Version, signature);
		if (rri.IS_OK == false) {
			throw new Exception("read_image_version_fail");
		}

		List<Byte> list = new ArrayList<Byte>();
		for (int i = 13; i < rri.result.length; i++) {
			list.add(rri.result[i]);
		}

		return Utils.toVersionText(Utils.toArray(list));
	}

	/**
	 * Sends the same request as readCustomer_Defined_Version but with the image-version opcode,
	 * and joins the payload bytes with dots here. A reply with no payload yields "".
	 */
	public String readImageVersion(byte[] signature) throws Exception {
		if (signature == null || signature.length == 0) {
			return "";
		}

		ResReadInfo rri = send_OTA_CMD_GET_IMAGE_VERSION(OPCODE.Image_version, signature);
		if (rri.IS_OK == false) {
			throw new Exception("read_image_version_fail");
		}

		// each payload byte is one unsigned version field
		StringBuilder sb = new StringBuilder();
		for (int i = 13; i < rri.result.length; i++) {
			if (sb.length() > 0) {
				sb.append(".");
			}
			sb.append(BitConverter.ToInt16(new byte[] { rri.result[i], 0 }, 0));
		}

		return sb.toString();
	}

	/**
	 * The signature needs at least two bytes, because only the first two are sent. Length 4 covers
	 * opcode 0x34, the version opcode and those two bytes. The wait result is ignored; callers
	 * judge the reply by rri.IS_OK.
	 */
	private ResReadInfo send_OTA_CMD_GET_IMAGE_VERSION(OPCODE opcode, byte[] signature) throws Exception {
		if (_isLogTxRx) {
			System.out.println(TAG + " send_OTA_CMD_GET_IMAGE_VERSION=" + new String(signature));
		}

		byte[] data_send = new byte[] { 0x50, 0x41, 6, 0, 4, 0, 0x34, (byte) opcode.getValue(), signature[0], signature[1] };

		ResReadInfo rri = addRRI_OTA();

		write(data_send, "[OTA_CMD_GET_IMAGE_VERSION]");

		rri.isOTACmdOK(5000);

		return rri;
	}

	/**
	 * 281 chips use one register and keep only its low byte. Every other chip, 279 included, uses
	 * the 279/267 register layout.
	 */
	public int getPartNo() throws Exception {
		if (VersionCheckUtil.is281(getChipID())) {
			return getPartNo_281();
		}

		return getPartNo_279_267();
	}

	/**
	 * Only the lowest byte of the register is kept; the other three bytes of part_no stay zero.
	 */
	private int getPartNo_281() throws Exception {
		int value = common_read_register(0x4001CEEC);
		byte[] part_no = new byte[4];
		part_no[0] = (byte) (value & 0xFF);

		return BitConverter.ToInt32(part_no, 0);
	}

	/**
	 * Unlike the public overload, this always takes the storage path and does no length check.
	 */
	private int common_read_register(int addr) throws Exception {
		return BitConverter.ToInt32(Utils.toArray(readRegister(addr, 4, 3000)), 0);
	}

	/**
	 * The shift binds tighter than the mask, so this takes bits 5 to 12: 0x000002A0 >> 5 = 0x15,
	 * which gives 21.
	 */
	private int getPartNo_279_267() throws Exception {
		return common_read_register(0x4001CEE0) >> 5 & 0xFF;
	}

	/**
	 * Builds a type-3 debug read from the header, opcode 0x0A and the 4-byte address, 10 bytes in
	 * all, so byte 4 becomes 5. The reply must be exactly 18 bytes, and the value is the int at
	 * offset 14; any other length throws.
	 */
	public int send_ReadReg(int addr, int timeout) throws Exception {
		List<Byte> buf = new ArrayList<Byte>();
		Utils.append(buf, new byte[] { 0x50, 0x41 });
		buf.add((byte) 0x03);
		buf.add((byte) 0);
		buf.add((byte) 0);
		buf.add((byte) 0x0A);
		Utils.append(buf, BitConverter.GetBytes(addr));

		byte[] data_send = Utils.toArray(buf);
		data_send[4] = (byte) (data_send.length - 5);

		ResReadInfo rri = addRRI((byte) 0x03);

		write(data_send, "[DEBUG_0A_Read][" + Utils.toHex(addr) + "]");

		if (rri.isCT03DebugOK((byte) 0x0A, timeout) == false) {
			throw new Exception("no_response");
		}

		if (rri.result.length != 18) {
			throw new Exception("response_length_not_enough\r\b" + BitConverter.ToString(rri.result));
		}

		return BitConverter.ToInt32(rri.result, 14);
	}

	/**
	 * Requests size bytes from non-flash storage (type 0), then collects MORE_FRAME payloads until
	 * at least size bytes arrive. The timeout is checked only after each frame, so at least one
	 * frame is always requested, and each frame can itself wait up to 5 s. The list can hold more
	 * than size bytes.
	 */
	public List<Byte> readRegister(int addr, int size, long timeout) throws Exception {
		if (send_OTA_CMD_STORAGE(addr, size, false, false) == false) {
			throw new Exception("OTA_CMD_STORAGE_READ fail");
		}

		List<Byte> data = new ArrayList<Byte>();
		long start = System.currentTimeMillis();

		do {
			byte[] data_recv = send_OTA_CMD_MORE_FRAME();
			for (byte b : data_recv) {
				data.add(b);
			}

			if (data.size() >= size) {
				return data;
			}
		} while (System.currentTimeMillis() - start <= timeout);

		throw new Exception("read register timeout");
	}

	/**
	 * Returns the reply payload from offset 13, which may be empty; readFlash counts empty frames
	 * to detect a stalled read.
	 */
	protected byte[] send_OTA_CMD_MORE_FRAME() throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 1, 0, OTA_Commands.CMD_MORE_FRAME };

		write(p_data, "[CMD_MORE_FRAME][READ]");

		if (rri.isOTACmdOK(5000) == false) {
			throw new Exception("CMD_MORE_FRAME_READ fail");
		}

		byte[] data_ret = new byte[rri.result.length - 13];
		for (int i = 13; i < rri.result.length; i++) {
			data_ret[i - 13] = rri.result[i];
		}

		return data_ret;
	}

	protected boolean send_OTA_CMD_STORAGE_READ(int addr, int size) throws Exception {
		return send_OTA_CMD_STORAGE(addr, size, false, true);
	}

	private boolean send_OTA_CMD_STORAGE_WRITE(int addr, int size) throws Exception {
		return send_OTA_CMD_STORAGE(addr, size, true, true);
	}

	/**
	 * Sends only the request header; the data then moves through MORE_FRAME. Length 10 covers the
	 * opcode, the storage type, and the 4-byte address and size. Opcode 0x22 writes and 0x23
	 * reads; storage type 1 is flash and 0 is anything else.
	 */
	protected boolean send_OTA_CMD_STORAGE(int addr, int size, boolean is_write, boolean is_flash) throws Exception {
		int op_code = is_write ? 0x22 : 0x23;
		String CmdName = (is_write ? "OTA_CMD_STORAGE_WRITE" : "OTA_CMD_STORAGE_READ") + ",len=" + size;

		// An unaligned address throws before any matcher is registered or any byte is written.
		if (addr % 4 != 0) {
			throw new Exception("address must be multiple of 4");
		}

		// length is rounded up to a multiple of 4
		int remain = size % 4;
		// Size 5 gives remain 1 and is sent as 8, while size 8 stays 8. The log name keeps the
		// unrounded size.
		int size_aligned = remain != 0 ? size + (4 - remain) : size;

		byte storage_type = (byte) (is_flash ? 1 : 0);

		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 10, 0, (byte) op_code, storage_type };

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write(p_data);
		os.write(BitConverter.GetBytes(addr));
		os.write(BitConverter.GetBytes(size_aligned));

		write(os.toByteArray(), CmdName);

		return rri.isOTACmdOK(5000);
	}

	public void setPreSendCount(int pre_sent_count) {
		_pre_sent_count = pre_sent_count;
	}

	/**
	 * Byte 4 is fixed at 9: the opcode, three zero bytes and a 1, then the 4-byte core selector,
	 * all after the 5-byte header.
	 */
	public boolean send_DSP_CMD_CONFIG_WRITE_TBL(int DspCoreSel) throws Exception {
		ResReadInfo rri = addRRI_DSP();
		byte[] p_data = new byte[] { 0x50, 0x41, 4, 0, 9, DSP_CMD_CONFIG_WRITE_TBL, 0, 0, 0, 1 };

		List<Byte> buf = new ArrayList<Byte>();
		Utils.append(buf, p_data);
		Utils.append(buf, BitConverter.GetBytes(DspCoreSel));

		byte[] data_send = Utils.toArray(buf);

		write(data_send, "[DSP_CMD_CONFIG_WRITE_TBL]");

		return rri.isDSPCmdOK(2000);
	}

	/**
	 * Sends the parameters in groups of eight, each with the table index of its first entry. 19
	 * parameters go out as 8, 8 and 3 with ids 0, 8 and 16. An empty list sends nothing and
	 * returns true. A refused group throws, and later groups are not sent.
	 */
	public boolean send_DSP_CMD_WRITE_TBL(List<byte[]> ListParam) throws Exception {

		List<byte[]> list_param = new ArrayList<byte[]>();

		int id = 0;
		for (byte[] param : ListParam) {
			list_param.add(param);

			if (list_param.size() == 8) {

				if (send_DSP_CMD_WRITE_TBL_imp(list_param, id) == false) {
					throw new Exception("");
				}

				list_param.clear();
				id += 8;
			}
		}

		if (list_param.size() > 0) {
			if (send_DSP_CMD_WRITE_TBL_imp(list_param, id) == false) {
				throw new Exception("");
			}

			list_param.clear();
		}

		return true;
	}

	/**
	 * After the 9-byte prefix come IdxStart (count plus 2), the 4-byte start index, the 4-byte
	 * count and the raw parameters. Byte 4 is set to the length minus 5: three 4-byte parameters
	 * make 9+1+4+4+12 = 30 bytes, so byte 4 is 25. The frame must stay within 260 bytes to fit
	 * this one-byte field.
	 */
	public boolean send_DSP_CMD_WRITE_TBL_imp(List<byte[]> ListParam, int id) throws Exception {
		ResReadInfo rri = addRRI_DSP();

		byte IdxStart = (byte) (ListParam.size() + 2);

		int TableIdx = id; // SubIdx from 0
		int TableSize = ListParam.size(); // Table Size

		List<Byte> buf = new ArrayList<Byte>();
		byte[] p_data = new byte[] { 0x50, 0x41, 4, 0, 0, DSP_CMD_WRITE_TBL, 0, 0, 0 };

		Utils.append(buf, p_data);
		buf.add(IdxStart);
		Utils.append(buf, BitConverter.GetBytes(TableIdx));
		Utils.append(buf, BitConverter.GetBytes(TableSize));

		for (byte[] d : ListParam) {
			Utils.append(buf, d);
		}

		byte[] data_send = Utils.toArray(buf);
		data_send[4] = (byte) (data_send.length - 5);

		write(data_send, "[" + "" + "]");

		return rri.isDSPCmdOK(5000);
	}

	/**
	 * A fixed 10-byte frame with no parameters; byte 4 is 5, the number of bytes after the header.
	 */
	public boolean send_DSP_CMD_UPDATE_IIR_EQ() throws Exception {
		ResReadInfo rri = addRRI_DSP();
		byte[] p_data = new byte[] { 0x50, 0x41, 4, 0, 5, DSP_CMD_UPDATE_IIR_EQ, 0, 0, 0, 0 };

		write(p_data, "");

		return rri.isDSPCmdOK(3000);
	}

	/**
	 * A type-3 frame with opcode 0xFD and a final 1 to register or 0 to unregister; the reply is
	 * matched on opcode 0xFD.
	 */
	public boolean registerMMI(boolean is_register, int timeout) throws Exception {
		byte[] p_register = new byte[] { 0x50, 0x41, 3, 0, 2, (byte) 0xFD, 1 };
		byte[] p_unregister = new byte[] { 0x50, 0x41, 3, 0, 2, (byte) 0xFD, 0 };
		byte[] data_send = is_register ? p_register : p_unregister;
		String CmdName = is_register ? "RegisterMMI" : "UnRegisterMMI";

		ResReadInfo rri = addRRI((byte) 0x03);

		write(data_send, CmdName);

		return rri.isCT03DebugOK((byte) 0xFD, timeout);
	}

	/**
	 * Type-0x0B frame that is sent without a matcher, so nothing is awaited. Byte 4 is the payload
	 * length, or 0 when payload is null or empty.
	 */
	public void send_HA_raw_command(String CmdName, byte[] payload) throws Exception {
		List<Byte> buf = new ArrayList<Byte>();
		Utils.append(buf, new byte[] { 0x50, 0x41 });
		buf.add((byte) 0x0B);
		buf.add((byte) 0);
		buf.add((byte) 0);

		if (payload != null && payload.length > 0) {
			Utils.append(buf, payload);
		}

		byte[] data_send = Utils.toArray(buf);
		data_send[4] = (byte) (data_send.length - 5);

		write(data_send, "[" + CmdName + "]");
	}

	/**
	 * The type byte puts set_bit7 into bit 7 over cmd_type, so true with type 2 gives 0x82. Before
	 * writing, two matchers are registered: the direct ack, and an event matching 0x50 0x49 0x0B
	 * at bytes 0–2 with cmd_id at byte 11. Each must arrive within 2 s or the call throws. The
	 * event payload starts at offset 10; for cmd_type 2 it goes through checkHAReturnCode.
	 */
	public byte[] send_HA_command(String CmdName, boolean set_bit7, byte cmd_type, byte cmd_id, byte... param) throws Exception {
		byte type = (byte) ((set_bit7 ? 1 : 0) << 7 | cmd_type);
		byte param_len = (byte) (param != null ? param.length : 0);

		List<Byte> buf = new ArrayList<Byte>();
		Utils.append(buf, new byte[] { 0x50, 0x41 });
		buf.add((byte) 0x0B);
		buf.add((byte) 0);
		buf.add((byte) 0);
		buf.add(type);
		buf.add(cmd_id);
		buf.add(param_len);

		if (param != null && param.length > 0) {
			Utils.append(buf, param);
		}

		byte[] data_send = Utils.toArray(buf);
		data_send[4] = (byte) (data_send.length - 5);

		ResReadInfo rri = addRRI_HA();

		// the result arrives later as a separate event frame
		ResReadInfo rri_event = new ResReadInfo();
		rri_event.match_seq = new int[] { 0, 1, 2, 0x0B };
		rri_event.match_data = new byte[] { 0x50, 0x49, 0x0B, cmd_id };
		addRRI(rri_event);

		write(data_send, "[" + CmdName + "]");

		if (rri.isHA_OK(2000) == false) {
			throw new Exception("No response : " + CmdName);
		}

		if (rri_event.isHA_event_OK(2000) == false) {
			throw new Exception("No event response (" + CmdName + ")");
		}

		int datalen = rri_event.result.length - 10;
		byte[] data_ret = new byte[datalen];
		System.arraycopy(rri_event.result, 10, data_ret, 0, datalen);

		if (cmd_type == 2) {
			return checkHAReturnCode(CmdName, data_ret);
		}

		return data_ret;
	}

	/**
	 * The status is byte 3 of the event payload. Status 0 returns resp unchanged; every other
	 * value throws, with a named reason for 1–5 and 0xFF. A null payload or one under 4 bytes
	 * throws first.
	 */
	protected byte[] checkHAReturnCode(String CmdName, byte[] resp) throws Exception {
		if (resp == null || resp.length < 4) {
			throw new Exception("Response Error : Data = " + Utils.toHexString(resp));
		}

		if (resp[3] == 0) {
			return resp;
		}
		if (resp[3] == 1) {
			throw new Exception(CmdName + " Response : Not Support(0x01)");
		}
		if (resp[3] == 2) {
			throw new Exception(CmdName + " Response : Disallow(0x02)");
		}
		if (resp[3] == 3) {
			throw new Exception(CmdName + " Response : No Resource(0x03)");
		}
		if (resp[3] == 4) {
			throw new Exception(CmdName + " Response : Format Error(0x04)");
		}
		if (resp[3] == 5) {
			throw new Exception(CmdName + " Response : Parameter Error(0x05)");
		}
		if (resp[3] == (byte) 0xFF) {
			throw new Exception(CmdName + " Response : Fail(0xFF)");
		}

		throw new Exception(CmdName + " Response Unknown : 0x" + String.format("", resp[3]));
	}

	/**
	 * Each int parameter adds 4 bytes, while the count byte holds the number of parameters. Two
	 * parameters give 9+1+8 = 18 bytes, so byte 4 is 13. Null varargs send a count of 0.
	 */
	public boolean send_DSP_Command(String CmdName, byte op_code, int... list_param) throws Exception {

		ResReadInfo rri = addRRI_DSP();

		byte[] prefix = new byte[] { 0x50, 0x41, 4, 0, 0, op_code, 0, 0, 0 };
		byte param_len = (byte) (list_param == null ? 0 : list_param.length + 0);

		List<Byte> buf = new ArrayList<Byte>();
		Utils.append(buf, prefix);
		buf.add((byte) param_len);

		if (list_param != null) {

			for (int p : list_param) {
				Utils.append(buf, BitConverter.GetBytes(p));
			}
		}

		byte[] data_send = Utils.toArray(buf);
		data_send[4] = (byte) (data_send.length - 5);

		write(data_send, "[" + CmdName + "]");

		return rri.isDSPCmdOK(2000);
	}

	/**
	 * Byte 4 starts at 1 for the bare command and is recomputed when parameters are added: two
	 * parameters make 8 bytes, so byte 4 is 3.
	 */
	public boolean send_MMI_command(byte cmd, byte ... param) throws Exception {
		byte[] info = new byte[] { 0x50, 0x41, 7, 0, 1, cmd };

		if (param != null && param.length > 0) {
			info = Utils.concat(info, param);
			info[4] = (byte) (info.length - 5);
		}

		ResReadInfo rri = addRRI_MMI();

		write(info, " [CMD_SENT][" + Utils.toHex(cmd) + "]");

		return rri.isMMICmdOK(2000);
	}

	/**
	 * Does nothing unless ReadImageFile.IS_CPA is set. When it is, the device's MCU_Code version
	 * is checked against the images by the static helper, and any exception it throws propagates.
	 */
	public void checkImageVersionMatch(List<ImageInfo> list_image_info) throws Exception {

		if (ReadImageFile.IS_CPA == false) {
			return;
		}

		String Version = readImageVersion(ImageSignature.MCU_Code);
		ReadImageFile.checkImageVersionMatch(Version, list_image_info);
	}

	/**
	 * Also gated on IS_CPA; it checks by part number and by a chip id read fresh from the device,
	 * bypassing the cache.
	 */
	public void checkImageVersionMatch(ReadImageFile image_file) throws Exception {

		if (ReadImageFile.IS_CPA == false) {
			return;
		}

		image_file.checkImageVersionMatch(getPartNo(), readChipID());
	}

	// 读取GRS状态
	GRS_STATUS2 _grss = GRS_STATUS2.Unknow;

	/**
	 * Queries the device only while the cached status is Unknow; send_OTA_CMD_GRS_STATUS2 stores
	 * the result in _grss itself. Only the two primary states return true, and a failed query
	 * throws.
	 */
	public boolean isPrimary() throws Exception {
		if (_grss == GRS_STATUS2.Unknow) {
			send_OTA_CMD_GRS_STATUS2();
		}

		return _grss == GRS_STATUS2.GRS_L_Primary || _grss == GRS_STATUS2.GRS_R_Primary;
	}

	/**
	 * Like isPrimary, but a failed query is printed and Unknow is returned, so callers never see
	 * an exception.
	 */
	public GRS_STATUS2 getGRS_STATUS() {

		if (_grss == GRS_STATUS2.Unknow) {
			try {
				_grss = send_OTA_CMD_GRS_STATUS2();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return _grss;
	}

	// 读取 GRS状态
	public GRS_STATUS send_OTA_CMD_GET_GRS_STATUS() throws Exception {
		ResReadInfo rri = addRRI_OTA();
		write(new byte[] { 0x50, 0x41, 6, 0, 1, 0, OTA_Commands.CMD_GET_GRS_STATUS }, "[CMD_GET_GRS_STATUS]");

		// OTA_CMD OpCode(1) £ª Protocol Version(2) £ª Length(2) £ª CmdSeq(1) £ª
		// Status(2) £ª state(1)
		if (rri.isOTACmdOK(2000) && rri.result.length >= 14) {
			// Only the low two bits are used, so 0x06 maps to GRS_L just as 0x02 does. The result
			// is not stored in _grss.
			byte state = (byte) (rri.result[13] & 0x03);

			if (state == 0) {
				return GRS_STATUS.Standalone_L;
			}
			if (state == 1) {
				return GRS_STATUS.Standalone_R;
			}
			if (state == 0x02) {
				return GRS_STATUS.GRS_L;
			}
			if (state == 0x03) {
				return GRS_STATUS.GRS_R;
			}
		}

		return GRS_STATUS.Unknow;
	}

	public GRS_STATUS2 send_OTA_CMD_GRS_STATUS2() throws Exception {
		ResReadInfo rri = send_OTA_CMD((byte) 0x33, "CMD_GRS_STATUS");

		// OTA_CMD OpCode(1) £ª Protocol Version(2) £ª Length(2) £ª CmdSeq(1) £ª
		// Status(2) £ª state(1)
		if (rri.isOTACmdOK(2000) && rri.result.length >= 14) {
			// Maps the whole state byte: 0, 1, 2, 6, 3 and 7 each select one of six states. Any
			// other value, a missing reply, or a reply under 14 bytes leaves _grss unchanged, so
			// the previous status is returned.
			byte state = (byte) (rri.result[13]);

			if (state == 0) {
				_grss = GRS_STATUS2.Standalone_L;
			} else if (state == 1) {
				_grss = GRS_STATUS2.Standalone_R;
			} else if (state == 0x02) {
				_grss = GRS_STATUS2.GRS_L_Primary;
			} else if (state == 0x06) {
				_grss = GRS_STATUS2.GRS_L_Secondary;
			} else if (state == 0x03) {
				_grss = GRS_STATUS2.GRS_R_Primary;
			} else if (state == 0x07) {
				_grss = GRS_STATUS2.GRS_R_Secondary;
			}
		}

		return _grss;
	}

	public void send_OTA_CMD_WRITE_MP_DATA(byte index, byte[] data) throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 0, 0, OTA_Commands.CMD_WRITE_MP_DATA_BY_ID, index };

		List<Byte> list = new ArrayList<Byte>();
		Utils.append(list, p_data);
		Utils.append(list, data);

		byte[] data_send = Utils.toArray(list);

		// The two-byte length counts the opcode, the index and the data, so 10 data bytes give 12.
		byte[] len_b = BitConverter.GetBytes((short) (2 + data.length));
		data_send[4] = len_b[0];
		data_send[5] = len_b[1];

		write(data_send, "[CMD_WRITE_MP_DATA_BY_ID]");

		if (rri.isOTACmdOK(5000)) {
			return;
		}

		if (rri.IS_OK) {
			throw new Exception("Response fail");
		}

		throw new Exception("Write MP data fail");
	}

	/**
	 * Length 2 covers the opcode and the index. On success the payload from offset 13 is returned;
	 * otherwise IS_OK chooses between the two messages, as in send_OTA_CMD_WRITE_MP_DATA.
	 */
	public byte[] send_OTA_CMD_READ_MP_DATA(byte index) throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 2, 0, OTA_Commands.CMD_READ_MP_DATA_BY_ID, index };

		List<Byte> list = new ArrayList<Byte>();
		Utils.append(list, p_data);

		byte[] data_send = Utils.toArray(list);

		write(data_send, "[CMD_READ_MP_DATA_BY_ID]");

		if (rri.isOTACmdOK(3000)) {

			int datalen = rri.result.length - 13;
			byte[] data_ret = new byte[datalen];

			System.arraycopy(rri.result, 13, data_ret, 0, datalen);

			return data_ret;
		}

		if (rri.IS_OK) {
			throw new Exception("Response fail");
		}

		throw new Exception("No response");
	}

	// OTA_CMD OpCode(1) £ª Protocol Version(2) £ª Length(2) £ª CmdSeq(1) £ª
	// Status(2) £ª CRC(2)
	private short send_OTA_CMD_CALC_LOAD_REGION_CRC(int datalen) throws Exception {
		// Length 5 covers the opcode and the 4-byte count of bytes to checksum. A reply under 15
		// bytes has no room for the 2-byte CRC at offset 13, so it throws.
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 5, 0, OTA_Commands.CMD_CALC_LOAD_REGION_CRC };

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write(p_data);
		os.write(BitConverter.GetBytes(datalen));
		byte[] data_send = os.toByteArray();

		write(data_send, "[CMD_CALC_LOAD_REGION_CRC]");

		if (rri.isOTACmdOK(5000) == false) {
			throw new Exception("No CRC response");
		}

		if (rri.result.length < 15) {
			throw new Exception("CRC response empty");
		}

		int offset = 13;// Protocol Version(ushort) + OP Code + CmdSeq
		short crc16_l = BitConverter.ToInt16(rri.result, offset);

		return crc16_l;
	}

	/**
	 * Sends the same request with the CRC32 opcode. At least 17 bytes are needed for the 4-byte
	 * CRC at offset 13; a shorter reply throws the same message as a missing one.
	 */
	private int send_OTA_CMD_CALC_LOAD_REGION_CRC32(int datalen) throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 5, 0, OTA_Commands.CMD_CALC_LOAD_REGION_CRC32 };

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write(p_data);
		os.write(BitConverter.GetBytes(datalen));
		byte[] data_send = os.toByteArray();

		write(data_send, "[CMD_CALC_LOAD_REGION_CRC32]");

		if (rri.isOTACmdOK(5000) && rri.result.length >= 17) {
			int offset = 13;// Protocol Version(ushort) + OP Code + CmdSeq
			int crc32 = BitConverter.ToInt32(rri.result, offset);

			return crc32;
		}

		throw new Exception("No CRC response");
	}

	/**
	 * Completion is judged only by the result event, with no direct OTA ack. The matcher requires
	 * status 0 at byte 11, so true means the update event reported 0 within 20 s.
	 */
	public boolean send_OTA_CMD_UPDATE(byte LoadRegionId) throws Exception {
		ResReadInfo rri = new ResReadInfo();

		// result event: 'P','I',1, the command at byte 10 and its status at byte 11 (fixed here; not in the code)
		rri.match_seq = new int[] { 0, 1, 2, 0x0A, 0x0B };
		rri.match_data = new byte[] { 'P', 'I', 1, OTA_Commands.CMD_UPDATE, 0 };
		addRRI(rri);

		write(new byte[] { 0x50, 0x41, 6, 0, 2, 0, OTA_Commands.CMD_UPDATE, LoadRegionId }, "[OTA_CMD_UPDATE]");

		if (rri.IS_OK == false) {
			synchronized (rri) {
				rri.wait(20000);
			}
		}

		return rri.IS_OK;
	}

	/**
	 * Streams the image in _block_size blocks. In buffered mode, sending continues while the ack
	 * count _moreFrameCount trails the block index by no more than _pre_sent_count. It then waits
	 * up to 4 s for all acks and otherwise falls back to a CRC32 check of the load region. In the
	 * other mode every block waits for its own reply. _isCountMoreFrame is cleared in finally on
	 * every exit.
	 */
	private void loadMore(byte[] data) throws Exception {
		_loadMoreCount = 0;
		_listFrameTrx.clear();

		System.out.println(TAG + " block_size=" + _block_size);
		System.out.println("_pre_sent_count=" + _pre_sent_count + ",_is_using_buffer=" + _is_using_buffer);

		try {
			List<byte[]> listBatch = Utils.formBatch(data, _block_size, true);

			if (_is_using_buffer && _pre_sent_count > 0) {
				// blocks are sent ahead of their acks, at most _pre_sent_count unacknowledged
				_moreFrameCount = 0;
				_isCountMoreFrame = true;

				for (int i = 0; i < listBatch.size(); i++) {
					// Blocks below _pre_sent_count never wait; later blocks wait only when exactly
					// _pre_sent_count are unacknowledged. With a limit of 2, blocks 0 and 1 go at
					// once. Block 2 with no acks has deltaCount 2, which is neither over nor under
					// the limit, so it is sent and then awaited.
					boolean wait_ack = i >= _pre_sent_count;

					int deltaCount = i - _moreFrameCount;
					if (_isLogTxRx) {
						System.out.println(TAG + " deltaCount=" + deltaCount);
					}

					long start = System.currentTimeMillis();
					int pre_sent_count;
					while (true) {
						pre_sent_count = _pre_sent_count;
						// While more than the limit are outstanding, it sleeps in 100 ms steps and
						// rereads the ack count; after 3 s on the same block it throws.
						if (deltaCount - pre_sent_count <= 0) {
							break;
						}

						if (_isLogTxRx) {
							System.out.println(TAG + " wait_moreFrameCount...###############################################");
						}

						Thread.sleep(100);
						deltaCount = i - _moreFrameCount;

						if (System.currentTimeMillis() - start > 3000) {
							throw new Exception("OTA_CMD_LOAD_MORE timeout");
						}
					}

					if (deltaCount < pre_sent_count) {
						wait_ack = false;
					}

					byte[] block = listBatch.get(i);
					if (_isLogTxRx) {
						System.out.println(TAG + " TX_count=" + (i + 1) + "" + wait_ack);
					}

					send_OTA_CMD_LOAD_MORE(block, wait_ack);
					_loadMoreCount += block.length;
				}

				// The counter is set to the full image even though acks may still be outstanding.
				_loadMoreCount = data.length;

				// Waits at most 200 × 20 ms = 4 s for the ack count to reach the number of blocks.
				for (int i = 0; i < 200; i++) {
					if (_moreFrameCount >= listBatch.size()) {
						if (_isLogTxRx) {
							System.out.println(TAG + "OK._moreFrameCount=" + _moreFrameCount + " ,listBatch=" + listBatch.size() + "" + i);
						}
						return;
					}
					Thread.sleep(20);
				}

				// not all acks arrived, check the CRC of the load region instead
				try {
					// Counting stops before the CRC request, and this fallback uses CRC32 on every
					// chip. Any failure inside it, a CRC mismatch included, is rethrown as
					// more_frame_ack_not_enough.
					_isCountMoreFrame = false;

					int crc32_send = Crc32.crc32_mpeg2(data);
					int crc32_resp = send_OTA_CMD_CALC_LOAD_REGION_CRC32(data.length);
					System.out.println("load_more_crc32_send=0x" + BitConverter.ToString(crc32_send));
					System.out.println("load_more_crc32_resp=0x" + BitConverter.ToString(crc32_resp));

					for (int i = 0; i < _listFrameTrx.size(); i++) {
						System.out.println("_listFrameTrx_remain=" + BitConverter.ToString(_listFrameTrx.get(i)));
					}

					if (crc32_send != crc32_resp) {
						throw new Exception(more_frame_ack_not_enough + ", _moreFrameCount=" + _moreFrameCount + " ,listBatch.Count=" + listBatch.size());
					}

					return;
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new Exception(more_frame_ack_not_enough + ", _moreFrameCount=" + _moreFrameCount + " ,listBatch.Count=" + listBatch.size());
				}
			}

			// Each block waits for its own reply, so a missing ack throws for that block and the
			// rest are not sent.
			for (byte[] block : listBatch) {
				send_OTA_CMD_LOAD_MORE(block, true);
				_loadMoreCount += block.length;
			}

			_loadMoreCount = data.length;
		} finally {
			_isCountMoreFrame = false;
		}
	}

	private void loadMore2(byte[] data) throws Exception {
		_loadMoreCount = 0;
		System.out.println(TAG + "block_size=" + _block_size);

		List<Byte> buf = new ArrayList<Byte>();
		for (byte b : data) {
			buf.add(b);

			if (buf.size() == _block_size) {
				send_OTA_CMD_LOAD_MORE(Utils.toArray(_listBuf), true);
				_loadMoreCount += buf.size();
				buf.clear();
			}
		}

		if (buf.size() > 0) {
			_loadMoreCount += buf.size();

			// pad the last block with 0xFF
			if (buf.size() < _block_size) {
				int pad = _block_size - buf.size();
				for (int i = 0; i < pad; i++) {
					buf.add((byte) 0xFF);
				}
			}

			send_OTA_CMD_LOAD_MORE(buf);
		}
	}

	private void send_OTA_CMD_LOAD_MORE(List<Byte> buf) throws Exception {
		send_OTA_CMD_LOAD_MORE(Utils.toArray(buf), true);
	}

	/**
	 * The length counts the opcode plus the block, so a 236-byte block gives 237 and a 243-byte
	 * frame. With wait_ack false it returns right after writing, without waiting on the matcher it
	 * registered.
	 */
	private void send_OTA_CMD_LOAD_MORE(byte[] block, boolean wait_ack) throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 0, 0, OTA_Commands.CMD_LOAD_MORE };

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write(p_data);
		os.write(block);
		byte[] data_send = os.toByteArray();

		byte[] len_b = BitConverter.GetBytes((short) (block.length + 1));
		data_send[4] = len_b[0];
		data_send[5] = len_b[1];

		write(data_send, "[CMD_LOAD_MORE]");

		if (wait_ack == false) {
			return;
		}

		System.currentTimeMillis();
		boolean OK = rri.isOTACmdOK(5000);
		System.currentTimeMillis();

		if (OK == false) {
			throw new Exception("OTA_CMD_LOAD_MORE fail");
		}
	}

	/**
	 * Sends a frame holding only the opcode and waits up to 5 s, but returns the matcher whatever
	 * happened; callers read IS_OK or wait on it again.
	 */
	private ResReadInfo send_OTA_CMD(byte op_code, String CmdName) throws Exception {
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 1, 0, op_code };

		ResReadInfo rri = addRRI_OTA();

		write(p_data, "[" + CmdName + "]");

		rri.isOTACmdOK(5000);

		return rri;
	}

	private boolean send_OTA_CMD_ERASE_LOAD_REGION() throws Exception {
		// The outcome comes from a second isOTACmdOK call on the same matcher, this time with a 10
		// s timeout.
		ResReadInfo rri = send_OTA_CMD((byte) 0x35, "ERASE_LOAD_REGION");

		return rri.isOTACmdOK(10000);
	}

	private boolean send_OTA_CMD_SET_LOAD_INFO(byte LoadRegionId, int LoadRegionSize) throws Exception {
		ResReadInfo rri = addRRI_OTA();
		// Length 6 covers the opcode, the one-byte region id and the 4-byte size;
		// ByteArrayOutputStream.write(int) writes only the low byte of LoadRegionId.
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 6, 0, OTA_Commands.CMD_SET_LOAD_INFO };

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write(p_data);
		os.write(LoadRegionId);
		os.write(BitConverter.GetBytes(LoadRegionSize));
		byte[] data_send = os.toByteArray();

		write(data_send, "[CMD_SET_LOAD_INFO][len=" + LoadRegionSize + "]");

		return rri.isOTACmdOK(5000);
	}

	/**
	 * Returns false when the direct ack does not arrive within 1 s; after that, the result-event
	 * matcher gets its own 1 s wait.
	 */
	public boolean send_OTA_MODE(boolean is_ota_mod) throws Exception {
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 2, 0, OTA_Commands.CMD_OTA_MODE, (byte) (is_ota_mod ? 1 : 0) };

		ResReadInfo rri = addRRI_OTA();

		ResReadInfo rri2 = new ResReadInfo();
		{
			// result event: 'P','I',1, the command at byte 10 and its status at byte 11 (fixed here; not in the code)
			rri2.match_seq = new int[] { 0, 1, 2, 0x0A };
			rri2.match_data = new byte[] { 'P', 'I', 1, OTA_Commands.CMD_OTA_MODE };
			addRRI(rri2);
		}

		write(p_data, "" + is_ota_mod);

		if (rri.isOTACmdOK(1000) == false) {
			return false;
		}

		boolean OK = rri2.isOK(1000);
		System.out.println("" + OK);

		return true;
	}

	/**
	 * 279 and 281 chips use MMI command 0x02, other chips 0x01. Any failure, including reading the
	 * chip id, is printed rather than thrown.
	 */
	public void POWER_OFF() throws Exception {
		try {
			if (VersionCheckUtil.is279(getChipID()) || VersionCheckUtil.is281(getChipID())) {
				send_MMI_command((byte) 0x02);
			} else {
				send_MMI_command((byte) 0x01);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Waits 3 s for the ack, whereas REBOOT_AND_POWERON below waits 5 s; both send the reboot type
	 * as their only argument.
	 */
	public boolean send_OTA_CMD_REBOOT(byte RebootType) throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 2, 0, OTA_Commands.CMD_REBOOT, RebootType };

		write(p_data, "[OTA_CMD_REBOOT]");

		return rri.isOTACmdOK(3000);
	}

	public boolean send_OTA_CMD_REBOOT_AND_POWERON(byte RebootType) throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 2, 0, OTA_Commands.CMD_REBOOT_AND_POWERON, RebootType };

		write(p_data, "[OTA_CMD_REBOOT]");

		return rri.isOTACmdOK(5000);
	}

	/**
	 * Success needs a 12-byte event with status 0 at byte 11. A 12-byte event with a non-zero
	 * status is retried once; no event, or an event of another length, returns false without a
	 * retry.
	 */
	public boolean send_OTA_CMD_HANDOVER(int timeout) throws Exception {
		ResReadInfo rri = send_OTA_CMD_HANDOVER_imp(timeout);

		if (rri.IS_OK && rri.result.length == 12 && rri.result[11] == 0) {
			return true;
		}

		if (rri.IS_OK && rri.result.length == 12 && rri.result[11] != 0) {

			System.out.println(TAG + "retry_handover");

			rri = send_OTA_CMD_HANDOVER_imp(timeout);
			if (rri.IS_OK && rri.result.length == 12 && rri.result[11] == 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The matcher is added before the write, and the wait is skipped when it is already satisfied.
	 * An interrupt ends the wait early and is only printed.
	 */
	private ResReadInfo send_OTA_CMD_HANDOVER_imp(int timeout) throws Exception {
		ResReadInfo rri = new ResReadInfo();

		// result event: 'P','I',1, the command at byte 10 and its status at byte 11 (fixed here; not in the code)
		rri.match_seq = new int[] { 0, 1, 2, 0x0A };
		rri.match_data = new byte[] { 'P', 'I', 1, OTA_Commands.CMD_HANDOVER };
		addRRI(rri);

		write(new byte[] { 0x50, 0x41, 6, 0, 1, 0, OTA_Commands.CMD_HANDOVER }, "[OTA_CMD_HANDOVER]");

		if (rri.IS_OK == false) {
			synchronized (rri) {
				try {
					rri.wait(timeout);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		return rri;
	}

	/**
	 * Bit 0 clear means stereo; with bit 0 set, bit 1 picks the ear. So 0x01 gives Left, 0x03
	 * gives Right and 0x02 gives Stereo. An empty reply makes resp[0] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getGRSEar() throws Exception {
		byte[] resp = send_OTA_CMD_READ_CUST_INFO((byte) 0x0F);
		// resp[0]=1, mono, resp[0]=0, stereo

		if ((resp[0] & 0x01) == 0) {
			return "Stereo";
		}

		if ((resp[0] & 0x02) == 0) {
			return "Left";
		}

		return "Right";
	}

	/**
	 * Returns false both for an empty reply and when bit 0 is set.
	 */
	public boolean get_IS_Stereo() throws Exception {
		byte[] resp = send_OTA_CMD_READ_CUST_INFO((byte) 0x0F);
		// resp[0]=1, mono, resp[0]=0, stereo

		if (resp.length > 0 && (resp[0] & 0x01) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Length 2 covers the opcode and InfoId; the payload from offset 13 is returned and may be
	 * empty.
	 */
	public byte[] send_OTA_CMD_READ_CUST_INFO(byte InfoId) throws Exception {
		ResReadInfo rri = addRRI_OTA();

		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 2, 0, OTA_Commands.CMD_READ_CUST_INFO, InfoId };

		List<Byte> list = new ArrayList<Byte>();
		Utils.append(list, p_data);

		byte[] data_send = Utils.toArray(list);

		write(data_send, "[CMD_READ_CUST_INFO]");

		if (rri.isOTACmdOK(3000, true)) {

			int datalen = rri.result.length - 13;
			byte[] data_ret = new byte[datalen];

			System.arraycopy(rri.result, 13, data_ret, 0, datalen);

			return data_ret;
		}

		throw new Exception("No response");
	}

	public void send_OTA_CMD_SET_LED(byte led_mode) throws Exception {
		ResReadInfo rri = addRRI((byte) 0x06);
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 2, 0, OTA_Commands.CMD_SET_LED, led_mode };

		write(p_data, "[CMD_SET_LED]");

		if (rri.isOTACmdOK(3000, true)) {
			return;
		}

		throw new Exception("No response");
	}

	/**
	 * The last table parsed by send_OTA_CMD_GET_FILESYSTEM_TABLE; clearCacheData sets it back to
	 * null.
	 */
	protected FileSystemTable _fst;

	/**
	 * The whole reply, header included, is passed to FileSystemTable, and the cached _fst is
	 * replaced only on success.
	 */
	public FileSystemTable send_OTA_CMD_GET_FILESYSTEM_TABLE() throws Exception {
		ResReadInfo rri = addRRI_OTA();
		byte[] p_data = new byte[] { 0x50, 0x41, 6, 0, 1, 0, OTA_Commands.CMD_GET_FILESYSTEM_TABLE };

		write(p_data, "[OTA_CMD_GET_FILESYSTEM_TABLE]");

		if (rri.isOTACmdOK(3000)) {
			_fst = new FileSystemTable(rri.result);
			return _fst;
		} else {
			throw new Exception("No response");
		}
	}

	/**
	 * Requests a flash read and pulls MORE_FRAME payloads until at least size bytes are collected.
	 * It throws on timeout, on IsAbortReadFlash, or after three empty frames in a row. The list
	 * may exceed size, since size 5 is requested as 8.
	 */
	public List<Byte> readFlash(int addr, int size, int timeout) throws Exception {

		if (send_OTA_CMD_STORAGE_READ(addr, size) == false) {
			throw new Exception("OTA_CMD_STORAGE_READ fail");
		}

		List<Byte> data = new ArrayList<Byte>();
		long start = System.currentTimeMillis();

		// Reset on entry, so only an abort set while this read runs stops it.
		IsAbortReadFlash = false;
		_isMoreFrameRunning = true;

		try {

			// number of consecutive empty frames
			int count = 0;
			while (true) {
				byte[] data_recv = send_OTA_CMD_MORE_FRAME();
				data.addAll(Utils.toList(data_recv));

				if (data.size() >= size) {
					break;
				}

				if (System.currentTimeMillis() - start > timeout) {
					throw new Exception("read flash timeout");
				}

				if (IsAbortReadFlash) {
					throw new Exception("User Abort");
				}

				if (data_recv.length != 0) {
					count = 0;
					continue;
				}

				// Any non-empty frame resets the count. Frames of 0, 0, 12, 0, 0 and 0 bytes fail
				// at the sixth, because the 12-byte frame restarted the count.
				if (++count >= 3) {
					throw new Exception("read data length not enough, " + data.size() + "" + size);
				}
			}
		} finally {
			_isMoreFrameRunning = false;
		}

		return data;
	}

	/**
	 * Makes the next chip id, GRS status and file-system table queries go back to the device;
	 * writeFlashOTA2(ReadImageFile) calls this before anything else.
	 */
	public void clearCacheData() {
		_fst = null;
		_chip_id = 0;
		_grss = GRS_STATUS2.Unknow;
	}
}
