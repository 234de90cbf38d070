-- Part of the stand-in for the app's server (stubs/): a user of a department type the main menu does not know.
insert into users(user_id, password, "currUserName", "deptType") values('9901', '123456', '访客', '99');
