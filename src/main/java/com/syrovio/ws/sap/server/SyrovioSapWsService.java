/*
 * Declares a SOAP service contract through JAX-WS: each operation takes strings or lists of
 * strings and returns one string, so any structured request or reply has to be carried encoded
 * inside those strings. The material and vendor operations take a single number or data argument,
 * while the generic operations take a bapiName, a data string, the names of parts to return, and
 * returnFlag and returnMsg names.
 */
package com.syrovio.ws.sap.server;

import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * With this annotation each method of the interface is published as a web service operation, and
 * the interface defines the WSDL that clients bind to.
 */
@WebService
public interface SyrovioSapWsService {

	String sayHello(@WebParam(name = "name" ) String name);
	
	String getSystemInfo( );
	
	String getMaterialDetail( @WebParam(name = "number" ) String number );
	
	String getMaterialZmmDetail( @WebParam(name = "number" ) String number );
	
	/**
	 * The part names are spelled materalNumber and materalAttr, and clients must send them exactly
	 * so.
	 */
	String getMaterialPrice( @WebParam(name = "materalNumber") String materalNumber, 
			                 @WebParam(name = "materalAttr") String materalAttr);
	
	String updateMaterialPrice( @WebParam(name = "data") String data );
	
	String getVendorDetail( @WebParam(name = "number" ) String number );

	String createVendor( @WebParam(name = "data" ) String data );
	
	String updateVendor( @WebParam(name = "data") String data );

	/**
	 * Each List parameter is sent as a repeated element, so mainStruct and repeatStruct may each
	 * carry zero or more names in one call.
	 */
	String getSapGeneralData(@WebParam( name = "bapiName" ) String bapiName, 
			                @WebParam( name = "data" ) String data, 
			                @WebParam( name = "mainStruct" ) List<String> mainStruct,
			                @WebParam( name = "repeatStruct" ) List<String> repeatStruct, 
			                @WebParam( name = "returnFlag" ) String returnFlag, 
			                @WebParam( name = "returnMsg" ) String returnMsg  );

	String getSapTableData(@WebParam( name = "bapiName" ) String bapiName, 
			               @WebParam( name = "data" )String data, 
			               @WebParam( name = "returnTable" )String returnTable, 
			               @WebParam( name = "returnFlag" )String returnFlag, 
			               @WebParam( name = "returnMsg" )String returnMsg );
	
	/**
	 * Differs from getSapTableData only in that returnTables is a list, letting one call name
	 * several return parts.
	 */
	String getSapTablesData(@WebParam( name = "bapiName" )String bapiName,  
			                @WebParam( name = "data" )String data,  
			                @WebParam( name = "returnTables" )List<String> returnTables,  
			                @WebParam( name = "returnFlag" )String returnFlag,  
			                @WebParam( name = "returnMsg" )String returnMsg );
	
	String getSapAllTypeData( @WebParam( name = "bapiName" )String bapiName,  
			                  @WebParam( name = "data" )String data,  
			                  @WebParam( name = "returnStruct" )List<String> returnStruct,  
			                  @WebParam( name = "returnTable" )List<String> returnTable,  
			                  @WebParam( name = "returnFlag" )String returnFlag,  
			                  @WebParam( name = "returnMsg" )String returnMsg );
	
	/**
	 * No update operation declares a list parameter, so any name needed beyond bapiName is a
	 * single string argument or travels inside data.
	 */
	String updateSapAttData(@WebParam( name = "bapiName" )String bapiName, 
			                @WebParam( name = "data" )String data, 
			                @WebParam( name = "returnFlag" )String returnFlag, 
			                @WebParam( name = "returnMsg" )String returnMsg );
	
	String updateSapStructureData( @WebParam( name = "bapiName" )String bapiName, 
			                       @WebParam( name = "structName" )String structName, 
			                       @WebParam( name = "data" )String data, 
			                       @WebParam( name = "returnFlag" )String returnFlag, 
			                       @WebParam( name = "returnMsg" )String returnMsg );
											 
	String updateSapStructuresData( @WebParam( name = "bapiName" )String bapiName,  
			                        @WebParam( name = "data" ) String data,  
			                        @WebParam( name = "returnFlag" )String returnFlag,  
			                        @WebParam( name = "returnMsg" )String returnMsg );

	String updateSapTableData( @WebParam( name = "bapiName" )String bapiName, 
	                           @WebParam( name = "tabName" )String tabName, 
	                           @WebParam( name = "data" )String data, 
	                           @WebParam( name = "returnFlag" )String returnFlag, 
	                           @WebParam( name = "returnMsg" )String returnMsg );

String updateSapTablesData( @WebParam( name = "bapiName" )String bapiName, 
	                       	@WebParam( name = "data" )String data, 
	                       	@WebParam( name = "returnFlag" )String returnFlag,
	                       	@WebParam( name = "returnMsg" )String returnMsg );
	                       
	/**
	 * Takes the same four arguments as updateSapAttData, updateSapStructuresData and
	 * updateSapTablesData, so these differ only by operation name on the wire.
	 */
	String executeSapBapi(@WebParam( name = "bapiName" )String bapiName, 
	                      @WebParam( name = "data" )String data, 
	                      @WebParam( name = "returnFlag" )String returnFlag,
	                      @WebParam( name = "returnMsg" )String returnMsg );

}
