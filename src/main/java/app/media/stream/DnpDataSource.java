/*
 * Plays an encrypted media file: open reads its segment table through SkDrmAgent, and read takes
 * raw bytes from the local file and decrypts each chunk before handing it out. open must run
 * first, because it sets the agent handle, the file, the segment ranges and the byte counters that
 * read, close and getAvailableDurationUs share. close releases the handle and the file but keeps
 * the last file length, so getAvailableDurationUs can still estimate how much of a partly written
 * file is playable.
 */
package app.media.stream;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.lantalia.media.ibis.IbisLog;
import com.lantalia.media.ibis.PlayerConfig;
import com.evtavik.drm.SkDrmAgent;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DnpDataSource implements DataSource {

	/**
	 * Carries a numeric error code next to the wrapped IOException; open, read and close raise
	 * their failures as this type.
	 */
	public static class DnpDataSourceException extends IOException {

		public long errorCode;
		public DnpDataSourceException(IOException cause, long errorcode) {
			super(cause);
			errorCode = errorcode;
		}
	}

	private long durationUs;
	/**
	 * Each pair holds a segment start time in microseconds, relative to the first table entry, and
	 * a byte offset counted from segmentStartOffset; the list gets one pair fewer than the table
	 * has entries.
	 */
	private List<Pair<Long,Long>> segmentRanges;
	/**
	 * Scratch buffers for ciphertext and plaintext, grown in read to the caller's buffer size and
	 * reused after that.
	 */
	private byte[] decryptInput;
	private byte[] decryptOutput;
	/**
	 * Zero means no agent session is open; close resets it to zero after releasing it.
	 */
	private long drmHandle;

    private final MediaSourceListener<? super DnpDataSource> listener;
    private Uri uri;
    private RandomAccessFile file;
    private long bytesRemaining;
    private boolean opened;
    private PlayerConfig options;
    private long version;
    private long segmentCount;
    /**
     * File position where the encrypted payload starts; payload position 0 maps here.
     */
    private long segmentStartOffset;
    private long lastSegmentStartUs;
    private long totalSize;
    /**
     * Last measured file length, -1 until measured; close stores it so the estimate still works
     * once the file is closed.
     */
    private long fileLength;
    /**
     * Last result of the availability estimate, reused while the file length still equals
     * fileLength.
     */
    private long cachedDurationUs;
    /**
     * Together with bytesRemaining, these give the payload position of the next byte read.
     */
    private long startPosition;
    private long requestLength;
    private boolean fullyDownloaded;

    /**
     * Without options, open needs a clientid query parameter or it fails with code -22.
     */
    public DnpDataSource() {
        this(null, null);
    }


    public DnpDataSource(MediaSourceListener<? super DnpDataSource> listener, PlayerConfig options) {

        this.listener = listener;
        this.options = options;

        drmHandle = 0;
        segmentRanges = new ArrayList<>();
        decryptInput = new byte[0];
        decryptOutput = new byte[0];

        // This large negative value marks an unset time; getAvailableDurationUs compares the cache
        // against it.
        lastSegmentStartUs = -9223372036854775807L;
        fileLength = -1L;
        totalSize = -1L;
        fullyDownloaded = false;
        cachedDurationUs = -9223372036854775807L;
    }

    /**
     * Error codes put a fixed base under the agent's own negative result. For example, a table
     * length of -5 is reported as -1210005. Any other IOException raised inside the try is rethrown
     * with code -1004.
     */
    @Override
    public long open(DataSpec dataSpec) throws DnpDataSourceException {
        try {
            // The client id comes from the clientid query parameter, else from the options'
            // sessionToken.
            String clientId = dataSpec.uri.getQueryParameter("clientid");
            String timezone = dataSpec.uri.getQueryParameter("timezone");
            if(clientId == null) {
                if(this.options == null) {
                    throw new DnpDataSourceException(new IOException("Options MUST not be null."), -22L);
                }

                if(TextUtils.isEmpty(((PlayerConfig)this.options).sessionToken)) {
                    throw new DnpDataSourceException(new IOException("ClientID MUST not be null."), -1200000L);
                }

                clientId = ((PlayerConfig)this.options).sessionToken;
            }

            // The timezone is an hour offset: a parse failure or any value outside -12 to 12
            // becomes 9.
            byte defaultTimezone = 9;
            int timezoneHours;
            if(timezone == null) {
                timezoneHours = this.options != null ? ((PlayerConfig)this.options).loadErrorRetryCount : defaultTimezone;
            } else {
                timezoneHours = defaultTimezone;

                try {
                    timezoneHours = Integer.parseInt(timezone);
                } catch (Exception e) {
                    timezoneHours = defaultTimezone;
                }
            }

            timezoneHours = timezoneHours >= -12 && timezoneHours <= 12 ? timezoneHours : defaultTimezone;
            // The agent gets epoch seconds shifted by that offset; for example, timezone=-5
            // subtracts 18000 seconds.
            long timestamp = System.currentTimeMillis() / 1000L + (long)(timezoneHours * 60 * 60);
            this.uri = dataSpec.uri;
            this.drmHandle = SkDrmAgent.open(this.uri.getPath(), clientId, timestamp);
            int tableLength = SkDrmAgent.getSegmentTableLength(this.drmHandle);
            if(tableLength <= 0) {
                IbisLog.error("DnpDataSource", "Segment table size error : " + tableLength);
                if(tableLength == 0) {
                    throw new DnpDataSourceException(new IOException("Segment table size is invalid."), -1210000L);
                } else {
                    throw new DnpDataSourceException(new IOException("Segment tabile size is not available : " + tableLength), (long)(tableLength - 1210000));
                }
            } else {
                IbisLog.debug("DnpDataSource", "Segment table size : " + tableLength);
                byte[] table = new byte[tableLength];
                int tableResult = SkDrmAgent.getSegmentTable(this.drmHandle, table, tableLength);
                if(tableResult < 0) {
                    IbisLog.error("DnpDataSource", "Fail to get segment table : " + tableResult);
                    throw new DnpDataSourceException(new IOException("Fail to get segment table : " + tableResult), (long)(tableResult - 1210000));
                } else {
                    this.segmentStartOffset = SkDrmAgent.getSegmentOffset(this.drmHandle);
                    if(this.segmentStartOffset < 0L) {
                        IbisLog.error("DnpDataSource", "Fail to read segment start offset : " + this.segmentStartOffset);
                        throw new DnpDataSourceException(new IOException("Fail to read segment start offset : " + this.segmentStartOffset), this.segmentStartOffset + -1220000L);
                    } else {
                        // The table starts with three unsigned ints (version, duration and entry
                        // count), then holds two unsigned ints per entry.
                        ParsableByteArray array = new ParsableByteArray(table, tableLength);
                        this.version = (long)array.readUnsignedInt();
                        if(this.version != 1L) {
                            throw new DnpDataSourceException(new IOException("Unsupported version : " + this.version), -1230001L);
                        } else {
                            this.durationUs = (long)array.readUnsignedInt();
                            if(this.durationUs == 0L) {
                                throw new DnpDataSourceException(new IOException("Duration is invalid."), -1230002L);
                            } else {
                                this.segmentCount = (long)array.readUnsignedInt();
                                IbisLog.debug("DnpDataSource", "Segment number is " + this.segmentCount);
                                if(this.segmentCount == 0L) {
                                    throw new DnpDataSourceException(new IOException("Segment number is invalid."), -1230003L);
                                } else {
                                    this.segmentRanges.clear();
                                    long index = 0L;
                                    long totalBytes = 0L;
                                    long firstStartUs = 0L;
                                    long previousOffset = 0L;
                                    long startUs = 0L;

                                    // Each entry holds a start time and an offset counted in 188-byte packets.
                                    for(; index < this.segmentCount; ++index) {
                                        startUs = (long)array.readUnsignedInt() * 1000000L;
                                        long offset = (long)array.readUnsignedInt() * 188L;
                                        if(index == 0L) {
                                            firstStartUs = startUs;
                                        }

                                        // Times become relative to the first entry, so entry 0 is
                                        // always time 0.
                                        startUs -= firstStartUs;
                                        // Entry i's time is paired with entry i-1's offset; entry
                                        // 0 adds no pair.
                                        if(index > 0L) {
                                            this.segmentRanges.add(Pair.create(Long.valueOf(startUs), Long.valueOf(previousOffset)));
                                        }

                                        // The sum telescopes to the last entry's offset: for
                                        // entries at 0, 100 and 250 packets, totalSize is 47000
                                        // bytes and the pairs hold offsets 0 and 18800.
                                        totalBytes += offset - previousOffset;
                                        previousOffset = offset;
                                    }

                                    this.lastSegmentStartUs = startUs;
                                    this.totalSize = totalBytes;
                                    this.file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
                                    // Requested positions are counted from the payload start, not
                                    // from the start of the file.
                                    this.file.seek(this.segmentStartOffset + dataSpec.position);
                                    long length = dataSpec.length;
                                    long remaining = length;
                                    // An unbounded request covers the rest of the payload; a start
                                    // past totalSize leaves a negative count, and the EOFException
                                    // below is caught and reported with code -1004.
                                    if(length == -1L) {
                                        remaining = this.totalSize - dataSpec.position;
                                    }

                                    this.bytesRemaining = remaining;
                                    if(this.bytesRemaining < 0L) {
                                        throw new EOFException();
                                    } else {
                                        this.startPosition = dataSpec.position;
                                        this.requestLength = this.bytesRemaining;
                                        this.opened = true;
                                        if(this.listener != null) {
                                            this.listener.onTransferStart(this, dataSpec);
                                        }

                                        return this.bytesRemaining;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (DnpDataSourceException e) {
            throw e;
        } catch (IOException e) {
            throw new DnpDataSourceException(e, -1004L);
        }
    }

    @Override
    public void close() throws DnpDataSourceException {
        this.uri = null;
        if(this.drmHandle != 0L) {
            SkDrmAgent.close(this.drmHandle);
            this.drmHandle = 0L;
        }

        try {
            if(this.file != null) {
                // The length is taken before closing so that getAvailableDurationUs can use it
                // once file is null.
                this.fileLength = this.file.length();
                this.file.close();
            }
        } catch (IOException e) {
            throw new DnpDataSourceException(e, -1004L);
        } finally {
            this.file = null;
            if(this.opened) {
                this.opened = false;
                if(this.listener != null) {
                    this.listener.onTransferEnd(this);
                }
            }

        }

    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws DnpDataSourceException {
        // A zero-length request returns 0 before the end check, and -1 signals that the requested
        // range is used up.
        if(readLength == 0) {
            return 0;
        } else if(this.bytesRemaining == 0L) {
            return -1;
        } else {
            int bytesRead;
            try {
                if(this.file.length() < this.file.getFilePointer() + (long)readLength) {
                    IbisLog.debug("DnpDataSource", "DNP download is not complete.");
                }

                // Scratch buffers follow the caller's whole buffer length rather than readLength,
                // so later reads with the same buffer allocate nothing.
                if(this.decryptInput.length < buffer.length) {
                    this.decryptInput = new byte[buffer.length];
                    this.decryptOutput = new byte[buffer.length];
                }

                // At most bytesRemaining bytes are read, so a read never passes the requested
                // range; a short read is decrypted as it is.
                bytesRead = this.file.read(this.decryptInput, 0, (int)Math.min(this.bytesRemaining, (long)readLength));
            } catch (IOException e) {
                throw new DnpDataSourceException(e, -1004L);
            }

            // For example, after an open at position 1000 with 5000 bytes requested and 2000 bytes
            // already read, the agent is given position 3000.
            if(bytesRead > 0) {
                // startPosition plus the bytes read so far is the current payload position,
                // which the agent uses to decrypt.
                int decrypted = SkDrmAgent.decryptPacket(this.drmHandle, this.startPosition + (this.requestLength - this.bytesRemaining), this.decryptInput, bytesRead, this.decryptOutput, bytesRead);
                if(decrypted < 0) {
                    throw new DnpDataSourceException(new IOException("Fail to decrypt offset=" + (this.requestLength - this.bytesRemaining) + ", err=" + decrypted), (long)(decrypted - 1240000));
                }

                // The agent must return exactly as many bytes as it was given; a negative result
                // has -1240000 added to it, and any other mismatch is reported as -1240000 itself.
                if(decrypted != bytesRead) {
                    throw new DnpDataSourceException(new IOException("Fail to decrypt expected=" + bytesRead + ", result=" + decrypted), -1240000L);
                }

                System.arraycopy(this.decryptOutput, 0, buffer, offset, bytesRead);
                this.bytesRemaining -= (long)bytesRead;
                if(this.listener != null) {
                    this.listener.onBytesTransferred(this, bytesRead);
                }
            }

            return bytesRead;
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // A local file has no headers, so this returns null.
        return null;
    }

    /**
     * Returns the live list, which the next open clears and refills.
     */
    public List<Pair<Long, Long>> getSegmentRanges() {
		return segmentRanges;
	}
	
	/**
	 * Estimates how far playback can go in a partly written file, in microseconds from the first
	 * segment; returns 0 before open has parsed a table or when the table yields no pairs.
	 */
	public long getAvailableDurationUs() {

		if (totalSize >= 0 && segmentRanges.size() > 0) {

			//Was it completed
			if (fullyDownloaded) {
				return lastSegmentStartUs;
			}

			// While the file is open its current length is read; after close, the stored
			// fileLength is used instead.
			try {
				if (file != null) {
					final long localLength = file.length();
					if (localLength <= 0) return 0;

					// An unchanged length reuses the cached answer without scanning.
					if (localLength == fileLength && cachedDurationUs != -9223372036854775807L) {
						return cachedDurationUs;
					}
					fileLength = localLength;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return 0;
			}

			// The file is complete once it reaches the payload end; the flag then skips all later
			// file checks.
			if (fileLength >= totalSize + segmentStartOffset) {
				fullyDownloaded = true;
				return lastSegmentStartUs;
			}

			// Finds the first pair whose absolute offset lies past the end of the file. For
			// example, with segmentStartOffset 500, pair offsets 0, 18800, 47000, 60000 and 80000
			// at 2, 4, 6, 8 and 10 seconds, and a length of 70000, index 4 is found; stepped back,
			// pair 1 gives 4000000.
			int pos = -1;
			for (int i = 0; i < segmentRanges.size(); ++i) {
				final Pair<Long, Long> offset = segmentRanges.get(i);
				final long seft = offset.second + segmentStartOffset;
				if (fileLength < seft) {
					pos = i;
					break;
				}
			}

			// Step back 3 segments from the first one that is not yet complete.
			pos -= 3;

			// When no pair lies past the end, pos stays -1, which clamps to 0 like any result
			// under 3.
			if (pos < 0) {
				pos = 0;
			}
			cachedDurationUs = segmentRanges.get(pos).first;
			return cachedDurationUs;
		}

		return 0;
	}
	
	/**
	 * Start time of the last table entry, relative to the first, or the unset marker before open.
	 */
	public long getLastSegmentStartUs() {
		return lastSegmentStartUs;
	}

}
