// Stand-in for the traceroute library (com.ug.traceroute): TraceRouteResult, the final result a TraceRouteCallback receives.
package com.ug.traceroute

class TraceRouteResult
