package com.pelsalix.zerogc.api;

import com.pelsalix.api.APIResult;
import java.io.IOException;

/**
 * MFAdmin is a client that delivers its messages to an {@link MFAdminHandler}.
 * 
 * 
 */
public class MFAdmin extends MFClient {

	/**
	 * Written by the run(MFAdminHandler) path, not here, so other threads may read it without
	 * locking.
	 */
	volatile MFAdminHandler _adminhandler;

	/**
	 * @see MFClient#MFClient(MFString, MFString, MFString, int)
	 * 
	 * @param _username
	 * @param _password
	 * @param _hostname1
	 * @param _port1
	 */

	public MFAdmin( MFString _username, MFString _password, 
			MFString _hostname1, int _port1) {
		// Single-host form; the two-host constructor takes the second address as well.
		super(_username, _password, _hostname1, _port1);
	}
	
	/**
 	 * @see MFClient#MFClient(MFString, MFString, MFString, int, MFString,
	 *      int)
	 * 
	 * @param _username
	 * @param _password
	 * @param _hostname1
	 * @param _port1
	 * @param _hostname2
	 * @param _port2
	 */
	public MFAdmin( MFString _username, MFString _password, 
			MFString _hostname1, int _port1, MFString _hostname2, int _port2) {
		super(_username, _password, _hostname1, _port1, _hostname2, _port2);
	}

	/**
	 * Is unused method in MFAdmin class.
	 * 
	 * 
	 * @param _handler a subclass of {@link MFHandler}
	 * @return {@link APIResult#NOT_IMPLEMENTED}
	 */
	@Override
	public APIResult run( MFHandler _handler) {
		// This overload is not the admin entry point; callers must use run(MFAdminHandler) so
		// messages reach an admin handler.
		_log.severe("Unused MFAdmin method");
		return APIResult.NOT_IMPLEMENTED;
	}

	/**
	 * Check and set an admin handler, which will receive all incoming messages.
	 * 
	 * @param handler
	 *            a subclass of {@link MFAdminHandler}
	 * @return INVALID_PARAMETER if handler is null, otherwise the result of
	 *         the run-method of the MFClient class.
	 * 
	 * @see MFClient#run(MFHandler)
	 */
	public APIResult run( MFAdminHandler handler) {
		if(handler == null) {
			return APIResult.INVALID_PARAMETER;
		}
		// Wraps the admin handler so that the MFClient loop, which only knows MFHandler, can pass
		// each message on to it.
		return super.run(new AdminClientHandler(handler, this));
	}

	/**
	 * Creates an MFAdmin and connects it.
	 * 
	 * @param user
	 * @param pass
	 * @param host
	 * @param port
	 * @return a new MFAdmin object
	 */
	public static
	MFAdmin open( MFString user, MFString pass, MFString host, int port)
			throws IOException {
		// A null second host with port 0 means only one address is given.
		return open(user, pass, host, port, null, 0);
	}
	
	/**
     * Creates an MFAdmin and connects it.
     * 
     * @param user
     * @param pass
     * @param _hostname1
     * @param _port1
     * @param _hostname2
     * @param _port2
     * @return A new MFAdmin instance
     * @throws IOException if the connection could not be established
     */
	public static
	MFAdmin open( MFString user, MFString pass, MFString _hostname1, int _port1, MFString _hostname2, int _port2)
										throws IOException {
		
		MFAdmin admin = new MFAdmin(user, pass, _hostname1, _port1, _hostname2, _port2);
		// The object is built before connecting so that a failed connect can report the APIResult
		// in the exception text.
		APIResult r = admin.connect();
		if(r != APIResult.OK) {
			// The half-built MFAdmin is dropped here, so callers get either a connected admin or
			// an exception.
			throw new IOException("Could not connect: '" + r +"'");
		}
			
		return admin;
	}
};
