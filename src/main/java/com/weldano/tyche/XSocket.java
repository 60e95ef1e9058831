package com.weldano.tyche;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.NoConnectionPendingException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Iterator;
import java.util.Set;

/**
 * Wraps one non-blocking SocketChannel. Each connect, read or wait opens its own Selector and
 * closes it afterwards. All timeouts are in seconds.
 */
public class XSocket {
	
	private SocketChannel m_SocketChannel = null;
	private int m_ctimeout = 0;
	private int m_rtimeout = 0;
	
	
	/**
	 * 소켓을 닫는다.
	 * @return - int 0 - 성공, -1 - 실패.
	 * @throws IOException 
	 */
	public int XSock_Close() throws IOException
	{
		// An absent or already closed channel returns 0 without being touched; an open one, even
		// one whose connect timed out, is closed.
		if(m_SocketChannel == null)
			return 0;

		if(!m_SocketChannel.isOpen())
			return 0;
		
		try
		{
			m_SocketChannel.close();
			m_SocketChannel = null;
			return 0;		
		}
		catch(IOException e)
		{
			// The reference is dropped even when close fails, so a later connect opens a fresh
			// channel.
			m_SocketChannel = null;
			return -1;		
		}
	}

	
	/**
	 * Socket을 생성하고 접속한다.
	 * @param ServerIP - 접속할 서버의 IP.
	 * @param Port - 접속할 서버의 Port.
	 * @param ctimeout - 접속요청 대기시간.
	 * @param rtimeout - 응답 대기 시간.
	 * @return - INT 1 접속 성공, 0 이미 접속됨, 음수 실패.
	 * @throws IOException 
	 */
	public int XSock_Connect(String ServerIP, String Port, int ctimeout, int rtimeout) throws IOException
	{
		// A null ServerIP or Port throws NullPointerException; only empty strings get the -1 and
		// -2 codes.
		if(ServerIP.isEmpty())
			return -1;
			
		if(Port.isEmpty())
			return -2;
			
		int result = 1;
	
		// A connected channel is kept and reported as 0; an unconnected leftover is replaced.
		if(m_SocketChannel != null)
		{
			if(m_SocketChannel.isConnected())
				return 0;
		}
		
		try
		{
			m_ctimeout = ctimeout;
			m_rtimeout = rtimeout;

			InetSocketAddress target_address;
			
			// A non-numeric Port throws NumberFormatException, which none of the catches below
			// handle, so it reaches the caller.
			target_address = new InetSocketAddress(ServerIP, Integer.parseInt(Port));
			m_SocketChannel = SocketChannel.open();
			// Non-blocking mode is required before registering with a Selector and for the bounded
			// connect wait below.
			m_SocketChannel.configureBlocking(false);
			// Disables Nagle's algorithm so small writes are sent without delay.
			m_SocketChannel.socket().setTcpNoDelay(true);
			
			Selector selector;
			selector = Selector.open();
			m_SocketChannel.register(selector, SelectionKey.OP_CONNECT, null);
			 
			// In non-blocking mode, connect normally returns false and the handshake completes
			// after the selector reports OP_CONNECT.
			if(!m_SocketChannel.connect(target_address))
			{
				// ctimeout 5 waits up to 5000 ms. A ctimeout of 0 waits with no limit, and a
				// negative value throws IllegalArgumentException.
				selector.select(m_ctimeout * 1000L);
				Set<SelectionKey> key_set = selector.selectedKeys();
				Iterator<SelectionKey> key_iterator = key_set.iterator();
				if(key_iterator.hasNext()) {
					SelectionKey key = key_iterator.next();
					if(key.isConnectable()) {
						// If the peer refused the connection, finishConnect throws IOException,
						// which the catch below maps to -1.
						try
						{
							m_SocketChannel.finishConnect();
						}
						catch(IOException e)
						{
							selector.close();
							m_SocketChannel.close();
							throw e;
						}
					}
					else
					{
						result = -1;
					}
					key_iterator.remove();
				}
				else
				{
					m_SocketChannel.close();
					m_SocketChannel = null;
					result = -1;
				}
			}
			else
			{
				result = 1;
			}
			selector.close();
			return result;
		}
		catch(NoConnectionPendingException e)
		{
			m_SocketChannel = null;
			return -1;
		}
		catch(IOException e)
		{
			m_SocketChannel = null;
			return -1;
		}
		catch (UnresolvedAddressException e)
		{
			m_SocketChannel = null;
			return -1;
		}
		
	}

	
	/**
	 * 소켓에서 length 길이만큼의 byte[]을 읽는다.
	 * @param length - 읽을 length 
	 * @return - 읽은 byte[]를 리턴, 실패하면 null.
	 * @throws IOException 
	 */
	public byte[] XSock_ReadBytes(int length) throws IOException
	{
		int remaining = length; 
		byte cBuf[] = null; 
		int inc = -1;
		
		if(m_SocketChannel == null)
			return null;

		if(!m_SocketChannel.isConnected())
			return null;
	
		Selector selector;
		selector = Selector.open();
		m_SocketChannel.register(selector, SelectionKey.OP_READ, null);
		
		while(remaining > 0)
		{
			try
			{
				// m_rtimeout 0 makes each wait unbounded. A timeout with no data ends the loop and
				// returns null.
				selector.select(m_rtimeout * 1000L);
				Set<SelectionKey> key_set = selector.selectedKeys();
				Iterator<SelectionKey> key_iterator = key_set.iterator();
				if(key_iterator.hasNext()) 
				{
					SelectionKey key = key_iterator.next();
					if(key.isReadable()) 
					{
						ByteBuffer buf = ByteBuffer.allocateDirect(remaining);
						SocketChannel channel = (SocketChannel)key.channel();
						// read returns -1 at end of stream, which ends the loop and returns null.
						inc = channel.read(buf);
						if(cBuf == null)
							cBuf = new byte[length];
						buf.flip();
						buf.get(cBuf, length - remaining, buf.remaining());
						buf.clear();
					}
					else
					{
						inc = -1;
					}
					key_iterator.remove();
				}
				else
				{
					inc = -1;
				}
				
				if(inc == -1)
				{
					break;
				}
				else
				{
					remaining -= inc;
				}
			}
			catch(IOException select_exception)
			{
				inc = -1;
				break;
			}
		}	
		selector.close();
		// null covers end of stream, a read timeout and select errors alike.
		if(inc < 0)
		{
				return null;
		}
		else
		{
			return cBuf;
		}
	}

	
	/**
	 * 소켓에서 length길이만큼의 String을 읽는다.
	 * @param length - 읽을 length 
	 * @return - read한 String를 리턴, 실패하면 null.
	 * @throws IOException 
	 */
	public String XSock_ReadString(int length) throws IOException
	{
		int remaining = length; 
		byte cBuf[] = null; 
		int inc = -1;
		
		if(m_SocketChannel == null)
			return null;

		if(!m_SocketChannel.isConnected())
			return null;
		
		
		Selector selector;
		selector = Selector.open();
		m_SocketChannel.register(selector, SelectionKey.OP_READ, null);
		
		while(remaining > 0)
		{
			try
			{
				selector.select(m_rtimeout * 1000L);
				Set<SelectionKey> key_set = selector.selectedKeys();
				Iterator<SelectionKey> key_iterator = key_set.iterator();
				if(key_iterator.hasNext()) 
				{
					SelectionKey key = key_iterator.next();
					if(key.isReadable()) 
					{
						ByteBuffer buf = ByteBuffer.allocateDirect(remaining);
						SocketChannel channel = (SocketChannel)key.channel();
						inc = channel.read(buf);
						if(cBuf == null)
							cBuf = new byte[length];
						buf.flip();
						buf.get(cBuf, length - remaining, buf.remaining());
						buf.clear();
					}
					else
					{
						inc = -1;
					}
					key_iterator.remove();
				}
				else
				{
					inc = -1;
				}
				
				if(inc == -1)
				{
					break;
				}
				else
				{
					remaining -= inc;
				}
			}
			catch(IOException select_exception)
			{
				inc = -1;
				break;
			}
		}	
		selector.close();
		if(inc < 0)
		{
				return null;
		}
		else
		{
			// Bytes are decoded as UTF-8.
			return new String(cBuf, "UTF-8");
		}
	}

	
	/**
	 * 소켓에 read할 데이터가 있는지 확인한다.
	 * @param seconds - 대기할 시간.
	 * @return - int 대기한 시간내 데이터가 있으면 1, 없으면 0, 오류면 -1
	 * @throws IOException 
	 */
	public int XSock_Wait(int seconds) throws IOException
	{
		int inc = -1;
		if(m_SocketChannel == null)
			return -1;

		if(!m_SocketChannel.isConnected())
			return -1;
		
	
		Selector selector;
		selector = Selector.open();
		m_SocketChannel.register(selector, SelectionKey.OP_READ, null);
		
		try
		{
			// A value of 0 or less polls once without blocking.
			if(seconds > 0)
				selector.select(seconds * 1000L);
			else
				selector.selectNow();
			
			Set<SelectionKey> key_set = selector.selectedKeys();
			Iterator<SelectionKey> key_iterator = key_set.iterator();
			// Set only after select succeeds, so an IOException still returns -1 while a timeout
			// returns 0.
			inc = 0;
			if(key_iterator.hasNext()) 
			{
				SelectionKey key = key_iterator.next();
				if(key.isReadable()) 
				{	
					inc = 1;
				}
				else
				{
					inc = 0;
				}
				key_iterator.remove();
			}
		}
		catch(IOException select_exception)
		{
			inc = -1;
		}

		selector.close();
		return inc;
	}
	
	
	
	/**
	 * byte[]를 소켓에 쓴다.
	 * @param cBuf - 소켓에 쓸 byte[].
	 * @return - int 0 - 성공, -1 - 실패.
	 * @throws IOException 
	 */
	public int XSock_WriteBytes(byte[] cBuf) throws IOException
	{
		if(m_SocketChannel == null)
			return -1;

		if(!m_SocketChannel.isConnected())
			return -1;
		
		try
		{
			ByteBuffer bfBuffer = ByteBuffer.wrap(cBuf);
			while(bfBuffer.hasRemaining())
				m_SocketChannel.write(bfBuffer);
			bfBuffer.clear();
			return 0;
		}
		catch(IOException e)
		{
			return -1;
		}
	}

	
	/**
	 * String를 소켓에 쓴다.
	 * @param str - 소켓에 쓸 String
	 * @return - int 0 - 성공, -1 - 실패.
	 * @throws IOException 
	 */
	public int XSock_WriteString(String str) throws IOException
	{
		if(m_SocketChannel == null)
			return -1;

		if(!m_SocketChannel.isConnected())
			return -1;
		
		try
		{
			// getBytes() with no argument uses the platform default charset.
			ByteBuffer bfBuffer = ByteBuffer.wrap(str.getBytes());
			while(bfBuffer.hasRemaining())
				m_SocketChannel.write(bfBuffer);
			bfBuffer.clear();
			return 0;
		}
		catch(IOException e)
		{
			return -1;
		}
	}

	
	/**
	 * 현재 소켓이 연결되어 있는지 판단한다..
	 * @return - 소켓 접속이 되어 있으면 TRUE, 아니면 False 
	 */
	public Boolean XSock_isConnect()
	{
		// False also after a failed connect or a close, because both set the channel to null.
		if(m_SocketChannel != null)
			return m_SocketChannel.isConnected();
		else
			return false;
	}

}
