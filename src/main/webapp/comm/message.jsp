<%@ page contentType="text/html; charset=UTF-8" import="com.dortemex.pbf.ColumnList" %>
<% ColumnList list = (ColumnList) request.getAttribute("list"); %>
<html>
<head><title>메시지</title></head>
<body>
<p class="user_msg"><%= list.getString("user_msg") %></p>
<pre class="debug_msg"><%= list.getString("debug_msg").replace("&", "&amp;").replace("<", "&lt;") %></pre>
</body>
</html>
