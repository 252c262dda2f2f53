package com.melnevex.core.bnkcore.flow.ticket.activities;

public abstract class TicketActivityMarkerTwo {}
